/*
 * Shows a slide-to-verify dialog: the user drags a SeekBar thumb to its maximum to pass.
 * onProgressChanged reports success through onProgressOk once the bar is at its maximum.
 * onStopTrackingTouch snaps the thumb back to its start if it is released short of the maximum;
 * the start is 0, or 10 after setProgress has been called. The views are bound in onCreate, so
 * setProgress only works once the dialog has been shown.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;

public class SeekBarDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    private Context context;
    @BindView(R.id.sb)
    SeekBar seekBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_del)
    TextView tvDel;
    private String title;

    private onProgressOk onProgressOk;
    /**
     * When set, released drags return to 10 instead of 0.
     */
    private boolean isSetProgress = false;

    public SeekBarDialog(Context context,onProgressOk onProgressOk) {
        super(context);
        this.context = context;
        this.onProgressOk = onProgressOk;
    }


    /**
     * Leaves onProgressOk null, so reaching the maximum changes the view but notifies no one.
     */
    public SeekBarDialog(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_seek_bar);
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.75);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);

        initData();
        initListener();
    }

    private void initView() {
    }

    private void initData() {
        if (title != null && !title.isEmpty())
            tvTitle.setText(title);
    }

    private void initListener() {
        seekBar.setOnSeekBarChangeListener(this);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the bar's own progress and runs for programmatic changes as well as drags. Each
        // time the progress lands on the maximum again, the success view is shown and the callback
        // fires.
        if (seekBar.getProgress() == seekBar.getMax()) {
            // 验证通过了
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(context.getResources().getColor(R.color.text_ff9f14));
            tvTitle.setText("验证通过");
            seekBar.setThumb(context.getResources().getDrawable(R.drawable.icon_seek_bar_button_ok));
            if (onProgressOk != null) onProgressOk.onProgressOnBack();
        } else {
            // Any position below the maximum hides the prompt while the thumb moves.
            tvTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void setProgress(){
        // This call may itself trigger onProgressChanged, which hides the title, so the lines
        // after it must show the prompt again.
        seekBar.setProgress(10);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(Color.GRAY);
        tvTitle.setText("向右拖动验证");
        isSetProgress = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() != seekBar.getMax()) {
            if(isSetProgress){
                // Example: with a maximum of 100 and a release at 60, the thumb returns to 10 if
                // setProgress was called and to 0 otherwise; a release at 100 leaves it there.
                seekBar.setProgress(10);
            }else {
                seekBar.setProgress(0);
            }
            // Shown again because the reset above may have hidden it through onProgressChanged.
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(Color.GRAY);
            tvTitle.setText("向右拖动验证");
        }
    }

    public interface onProgressOk{
        void onProgressOnBack();
    }
}
