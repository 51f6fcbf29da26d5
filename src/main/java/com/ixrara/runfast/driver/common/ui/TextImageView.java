/*
 * Draws a small "GIF" label in the bottom-right corner over the normal image when the view is
 * flagged as a GIF. The flag comes from a path's extension or is set directly. onDraw renders the
 * label from a TextView that is inflated once and shared by all instances through its drawing
 * cache.
 */
package com.ixrara.runfast.driver.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrara.runfast.driver.R;

public class TextImageView extends AppCompatImageView {
    private static Bitmap gifbmp;
    private static Paint paint;
    /**
     * Once set to true from a .gif path, this is cleared only through isGif(boolean).
     */
    private boolean isGif = false;
    /**
     * The GIF label, built on the first draw that needs it and shared by every instance.
     */
    private static TextView textView;

    static {
        gifbmp = BitmapFactory.decodeResource(Resources.getSystem(), R.layout.item_text_advertisement);
        paint = new Paint();
        paint.setColor(Color.parseColor("#469de6"));
        paint.setStyle(Paint.Style.FILL);
    }

    private Context context;


    public TextImageView(Context context) {
        super(context);
        this.context = context;
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    public void isGif(String picPath) {
        // The extension check ignores case, and a non-GIF path leaves the flag unchanged.
        if (picPath.toLowerCase().endsWith(".gif")) {
            isGif = true;
        }
    }

    public void isGif(boolean isGif) {
        this.isGif = isGif;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Non-GIF images get only the normal image drawing.
        if (!isGif) return;
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(10, 2, 10, 2);
        // The label is inflated from the application context and never attached to a window, so it
        // is measured and laid out here by hand.
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.item_text_advertisement, null);
            textView.setText("GIF");
            textView.setLayoutParams(linearParams);
            // measure(0, 0) passes UNSPECIFIED specs, so the label takes its natural wrap-content
            // size.
            textView.measure(0, 0);
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            // The drawing cache lets the detached view be rendered into a bitmap below.
            textView.setDrawingCacheEnabled(true);
        }

        // A fresh copy of the cached bitmap is made on every draw.
        Bitmap bitmap = Bitmap.createBitmap(textView.getDrawingCache());
        // Places the label flush with the bottom-right corner: x = canvas width − label width and
        // y = canvas height − label height.
        canvas.drawBitmap(bitmap, (canvas.getWidth() - bitmap.getWidth() + 0), canvas.getHeight() - bitmap.getHeight(), null);


    }
}
