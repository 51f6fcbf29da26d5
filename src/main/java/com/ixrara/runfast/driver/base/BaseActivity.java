/*
 * Wraps every subclass layout inside a shared root layout that has a title bar, then runs a fixed
 * setup: it binds views, calls initView, initData and setListener, pushes itself onto its own
 * activityStack, registers a receiver for the logged-in-elsewhere broadcast and sets up crash
 * capture. The title bar helpers and the wait dialog rely on setContentView(int) having run,
 * because the title views are looked up there and the visible flag is set there. onDestroy
 * reverses the stack push and unregisters the receiver, so setContentView(int) must run before the
 * activity is destroyed. The status bar helpers pick window flags by API level: 19–20 use
 * translucent flags, 21 and up set a status bar color, and 23 and up request dark status bar
 * icons.
 */
package com.ixrara.runfast.driver.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.common.interf.BaseViewInterface;
import com.ixrara.runfast.driver.common.tool.CrashCaptureUtils;
import com.ixrara.runfast.driver.common.tool.LogUtil;
import com.ixrara.runfast.driver.common.tool.SoundPlay;
import com.ixrara.runfast.driver.common.tool.TDevice;
import com.ixrara.runfast.driver.common.ui.dialog.DialogControl;
import com.ixrara.runfast.driver.common.ui.dialog.DialogHelper;

import java.util.Stack;

public abstract class BaseActivity extends AppCompatActivity implements DialogControl, BaseViewInterface {

    /**
     * Created lazily and then reused by every showWaitDialog call; hideWaitDialog sets it back to
     * null, so the next show builds a fresh dialog.
     */
    private ProgressDialog _waitDialog;
    /**
     * Becomes true only at the end of view setup in setContentView; while it is false,
     * showWaitDialog returns null and hideWaitDialog does nothing.
     */
    private boolean _isVisible;
    protected LayoutInflater mInflater;
    private BaseApplication application;


    /**
     * Stack，用于存放对像类型的Actvitiy,关于Activity的顺序可以使用Vercotr集合来存放
     */
    public Stack<Activity> activityStack = new Stack<>();
    /**
     * Set at the end of onDestroy and read only by isDestroyedCompatible on API levels below 17.
     */
    private boolean destroyed = false;


    /**
     * 实例化时，将该Activity压入栈顶
     *
     * @param activity 压入栈顶的activty
     */
    public void pushStack(Activity activity) {
        // 将this压入栈顶
        activityStack.push(activity);
    }

    /**
     * 注销Activity，从栈顶中弹出
     *
     * @param activity 弹出栈顶的activity
     */
    public void removeStack(Activity activity) {
        // 删除这个activity
        activityStack.remove(activity);

    }


    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass hook runs after super.onCreate but before mInflater is assigned, so code in
        // init cannot use mInflater yet.
        init(savedInstanceState);
        mInflater = this.getLayoutInflater();
    }

    /**
     * Removes the entry that setContentView pushed; in the shown code, only setContentView pushes
     * onto this instance's stack, and it pushes this, so peek returns this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 打印出此页面的类名
        LogUtil.ui("activity: " + getClass().getSimpleName() + " onDestroy()");

        // 从栈中移除当前的activity
        removeStack(activityStack.peek());

        // Needs the receiver that setContentView registered, because Android throws
        // IllegalArgumentException when unregistering a receiver that was never registered.
        loginUtils.unRegistLoginOutReceiver();
        destroyed = true;

    }


    /**
     * Found in setContentView from the root layout; the title helpers below dereference these
     * fields, so they must not be called before setContentView.
     */
    private LinearLayout mContent;
    private FrameLayout mBackBut;
    private TextView mTitleText;
    private RelativeLayout titleRelativeLayout;
    private ImageButton titleRightImageButton;

    private ImageButton titleLeftImageButton;

    private TextView titleRightTextView;
    private ImageView ivBack;
    private ImageButton titleCheckHistoryImageButton;
    private TextView mtitleRightTixianTv;

    /**
     * Instead of installing layoutResID directly, this nests it inside base_activity_root: a
     * subclass calling setContentView(R.layout.x) gets x placed under the shared title bar. The
     * order matters: ButterKnife.bind runs after the root is installed so that the bindings can
     * find views in the window, and initView, initData and setListener run after binding so that
     * subclasses can use their bound fields.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The status bar is configured before inflation with main_top_theme_color; issetStatusBar
        // uses only the color argument.
        issetStatusBar(true, R.color.main_top_theme_color);
        // Inflated without a parent, so the root view takes the MATCH_PARENT size that
        // setContentView(View) gives it.
        View mLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.base_activity_root, null);
        mTitleText = mLayout.findViewById(R.id.title_text);
        mContent = mLayout.findViewById(R.id.content);
        mBackBut = mLayout.findViewById(R.id.title_back_but);
        titleRelativeLayout = mLayout.findViewById(R.id.title_layout);
        titleRightImageButton = mLayout.findViewById(R.id.title_right_ib);
        titleLeftImageButton = mLayout.findViewById(R.id.title_left_ib);
        titleRightTextView = mLayout.findViewById(R.id.title_right_textview);
        ivBack = mLayout.findViewById(R.id.iv_back_icon);
        titleCheckHistoryImageButton = mLayout.findViewById(R.id.title_check_history_ib);
        mtitleRightTixianTv = mLayout.findViewById(R.id.title_right_tixian_tv);
        // Passing mContent as the parent attaches the subclass layout as a child of the content
        // area in one call.
        LayoutInflater.from(this).inflate(layoutResID, mContent);
        super.setContentView(mLayout);
        // The generated BaseActivity_ViewBinding looks up title_back_but through the decor view,
        // so binding must follow super.setContentView.
        ButterKnife.bind(this);
        _isVisible = true;
        initView();
        initData();
        setListener();
        pushStack(this);

        // The receiver is bound to this activity's context and is unregistered again in onDestroy.
        loginUtils = new RepeatLoginUtils(activityStack.peek());
        loginUtils.registLoginOutReceiver();

        CrashCaptureUtils captureUtils = new CrashCaptureUtils();
        captureUtils.init(activityStack.peek());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setTitleText(String name) {
        mTitleText.setText(name);
    }
    /**
     * The int overload takes a string resource id, not a number to display.
     */
    public void setTitleText(int name) {
        mTitleText.setText(name);
    }

    /**
     * Wired through BaseActivity_ViewBinding, which attaches a debounced click listener to
     * title_back_but that calls this method.
     */
    @OnClick(R.id.title_back_but)
    public void finishActivity() {
        finish();
    }

    /**
     * 设置后退按钮是否可见
     */
    public void setBackButVisibility(boolean visibility) {
        // GONE rather than INVISIBLE, so the title bar lays out as if the back button were absent.
        mBackBut.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取可返回的按钮
     */
    public FrameLayout getBackBut() {
        return mBackBut;
    }

    /**
     * Text and listener are set only when showing; hiding leaves the previous text and listener on
     * the view.
     */
    public void setRightTextViewVisibility(boolean visibility, String name, View.OnClickListener listener) {
        titleRightTextView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (visibility) {
            titleRightTextView.setText(name);
            titleRightTextView.setOnClickListener(listener);
        }
    }

    public void setRightTextViewVisibility(boolean visibility) {
        titleRightTextView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setRightImageButtonVisibility(boolean visibility, int id, View.OnClickListener listener) {
        titleRightImageButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (visibility) {
            titleRightImageButton.setImageResource(id);
            titleRightImageButton.setOnClickListener(listener);
        }
    }

    /**
     * Unlike the right button, the id here becomes the button's background rather than its image
     * content.
     */
    public void setLeftImageButtonVisibility(boolean visibility, int id, View.OnClickListener onClickListener) {
        titleLeftImageButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (visibility) {
            titleLeftImageButton.setBackgroundResource(id);
            titleLeftImageButton.setOnClickListener(onClickListener);
        }
    }

    public void setCheckHistoryImageButtonVisibility(boolean visibility, int id, View.OnClickListener onClickListener) {
        titleCheckHistoryImageButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (visibility) {
            titleCheckHistoryImageButton.setBackgroundResource(id);
            titleCheckHistoryImageButton.setOnClickListener(onClickListener);
        }
    }

    protected ImageButton getRightImageButton() {
        return titleRightImageButton;
    }

    public TextView getRightTextView() {
        return titleRightTextView;
    }

    protected ImageButton getLeftImageButton() {
        return titleLeftImageButton;
    }

    /**
     * 显示返回按钮
     */
    public void setWhiteBackBut() {
        // Equivalent to setBackButVisibility(true).
        mBackBut.setVisibility(View.VISIBLE);
    }

    public void showRightTixian(boolean isShow, View.OnClickListener onClickListener) {
        mtitleRightTixianTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mtitleRightTixianTv.setOnClickListener(onClickListener);
    }


    public void setTitleBarShow(boolean isShow) {
        if (!isShow) {
            titleRelativeLayout.setVisibility(View.GONE);
        } else {
            titleRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a color int, whereas setTitleBarColor takes a resource id.
     */
    public void setTitleTextColor(int color) {
        mTitleText.setTextColor(color);
    }

    /**
     * The argument goes to setBackgroundResource, so it must be a color or drawable resource id,
     * not an ARGB value.
     */
    public void setTitleBarColor(int color) {
        titleRelativeLayout.setBackgroundResource(color);
    }


    /**
     * Resolves R.string.loading and delegates to the String overload through the resource id
     * overload.
     */
    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    /**
     * Builds the dialog only once and updates its message on every call, so a second call with a
     * new message reuses the same dialog showing the new text. Returns null until setContentView
     * has set _isVisible.
     */
    @Override
    public ProgressDialog showWaitDialog(String message) {
        if (_isVisible) {
            if (_waitDialog == null) {
                _waitDialog = DialogHelper.getProgressDialog(this, message);
            }
            if (_waitDialog != null) {
                _waitDialog.setMessage(message);
                _waitDialog.show();
            }
            _waitDialog.setCanceledOnTouchOutside(false);
            return _waitDialog;
        }
        return null;
    }

    @Override
    public void hideWaitDialog() {
        // If dismiss throws, the exception is printed and _waitDialog stays set, so a later show
        // reuses that dialog.
        if (_isVisible && _waitDialog != null) {
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden only when the activity is finishing, not on every pause.
        if (isFinishing()) {
            TDevice.hideSoftKeyboard(getCurrentFocus());
        }
    }

    /**
     * Empty default hook, called from onCreate before any layout is installed, so views are not
     * available here.
     */
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * On API 17 and up, this defers to Activity.isDestroyed. Below that, it also counts a
     * finishing but not yet destroyed activity as destroyed.
     */
    public boolean isDestroyedCompatible() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyedCompatible17();
        } else {
            return destroyed || super.isFinishing();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isDestroyedCompatible17() {
        return super.isDestroyed();
    }


    /***
     * 显示或隐藏软键盘
     */
    protected void showKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view, a SHOW_FORCED toggle opens the keyboard without a target view;
        // otherwise showSoftInput targets the focused view. Hiding needs a window token, so it
        // does nothing when nothing has focus.
        if (show == true) {
            if (getCurrentFocus() == null)
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            else
                imm.showSoftInput(getCurrentFocus(), 0);
        } else {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    protected boolean useThemestatusBarColor = true;//是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
    protected boolean useStatusBarColor = true;//是否使用状态栏文字和图标为暗色，如果状态栏采用了白色系，则需要使状态栏和图标为暗色，android6.0以上可以设置

    /**
     * Written only by setTranslucentStatus in the shown code.
     */
    private boolean isTrans;           //是否设置全屏沉浸式
    /**
     * A color resource id set by issetStatusBar and resolved with getColor in setStatusBar.
     */
    protected int colorTheme;
    private Activity mactivity;

    /**
     * On API 21 and up, this always makes the status bar transparent with content laid out beneath
     * it, whatever the value of on. On 19–20, on sets or clears only the FLAG_TRANSLUCENT_STATUS
     * bit: with flags 0, on=true sets that bit, and on=false clears just that bit and keeps any
     * others.
     */
    public void setTranslucentStatus(Activity activity, boolean on) {
        this.isTrans = on;
        mactivity = activity;
        Window win = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }
    }

    /**
     * Stores only the color; the isTrans parameter shadows the field and is not read.
     */
    public void issetStatusBar(boolean isTrans, int colorTheme) {
        this.colorTheme = colorTheme;
        setStatusBar();
    }

    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
            if (useThemestatusBarColor) {//设置状态栏背景色
                // colorTheme must be a color resource id, because it is passed through
                // getResources().getColor.
                getWindow().setStatusBarColor(getResources().getColor(colorTheme));
            } else {//设置状态栏背景色为透明
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        // This call replaces the visibility flags set above rather than adding to them:
        // LAYOUT_STABLE is dropped and LIGHT_STATUS_BAR is added, so status bar icons draw dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android6.0以后可以对状态栏文字颜色和图标进行修改
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    /**
     * Created in setContentView and unregistered in onDestroy.
     */
    private RepeatLoginUtils loginUtils;

    private SoundPlay sp;


    /**
     * Built from the top of activityStack, which is this activity once setContentView has run.
     */
    private void initSoundPlay() {
        sp = new SoundPlay(activityStack.peek());
        sp.init();
    }

    public void releaseSoundPlay() {
        // Dereferences sp, so initSoundPlay must have run first.
        sp.soundPlayRelease();
    }

    // 播放声音
    public void playSounds() {
        // A static call that does not depend on the sp instance.
        SoundPlay.playSounds(1, 0);
    }

}
