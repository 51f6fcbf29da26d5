/*
 * Shows a countdown in seconds toward a target time, driven by ticks from a DaoJiShiUtils instance
 * created with 1000. The timer must exist before startDaoJiShi is called, set up through the
 * Activity constructor or setDaoJiShiUtils. startDaoJiShi registers the tick listener and updates
 * the text at once. Each tick recomputes the remaining time from the clock, updates the text and
 * notifies the optional listener; at zero or below it shows 0, unregisters itself and reports the
 * end. While counting, requestLayout calls are swallowed.
 */
package com.ixrara.runfast.driver.common.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixrara.runfast.driver.common.interf.OnDaoJiShiViewListener;
import com.ixrara.runfast.driver.common.tool.DaoJiShiUtils;

/**
 * 自带倒计时功能的TextView
 *
 */
public class MyDaoJiShiView extends AppCompatTextView {
    private DaoJiShiUtils mDjs;
    private long mTargetTime;
    private OnDaoJiShiViewListener mListener;
    /**
     * Gate for requestLayout: it is false while counting, so each tick's setText causes no layout
     * pass, and true again at the end or on a new start.
     */
    private boolean mIsRequestLayout = true;

    public MyDaoJiShiView(Context context) {
        super(context);
    }

    public MyDaoJiShiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDaoJiShiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyDaoJiShiView(Context context, Activity activity) {
        super(context);
        mDjs = new DaoJiShiUtils(activity,1000);
    }

    public void setDaoJiShiUtils(Activity activity) {
        // An existing timer is kept, so repeated calls do not create more.
        if (mDjs==null){
            mDjs = new DaoJiShiUtils(activity,1000);
        }
    }

    @Override
    public void requestLayout() {
        if (mIsRequestLayout){
            super.requestLayout();
        }
    }

    public void startDaoJiShi(long targetTime){
        mTargetTime = targetTime;
        mIsRequestLayout = true;
        // The listener is added first, so the call straight away, which shows the text before the
        // first one-second tick, can remove it again when the time is already up.
        mDjs.addTimeListener(mTimeListener);
        mTimeListener.onZeroOneSecond();
    }

    public void stopDaoJiShi(){
        // Only detaches the listener; mIsRequestLayout keeps its value, so layout requests stay
        // suppressed if the countdown is stopped midway.
        mDjs.removeTimeListener(mTimeListener);
    }

    public void setListener(OnDaoJiShiViewListener listener) {
        mListener = listener;
    }

    private DaoJiShiUtils.OnDaoJiShiListener mTimeListener = new DaoJiShiUtils.OnDaoJiShiListener() {
        @Override
        public void onZeroOneSecond() {
            // The view's context is cast to Activity; once that activity is finishing, the
            // listener detaches without touching the text.
            if (((Activity)getContext()).isFinishing()){
                mDjs.removeTimeListener(mTimeListener);
                return;
            }
            long shengYuShiJian = mTargetTime-System.currentTimeMillis();
            if (shengYuShiJian>0){
                // Remaining milliseconds modulo one hour, so whole hours drop out: 3,725,000 ms
                // leaves 125,000 ms, shown as 125 s.
                long shiFenMiaoKuaiShiJian = shengYuShiJian % 3600000L;

                long sshiJian = shiFenMiaoKuaiShiJian / 1000;
                Log.e("shengYuShiJian","收到（" + sshiJian + "）ss" + "shengYuShiJian=" + shengYuShiJian);
                setText("收到（" + sshiJian + "）s");

                if (mListener!=null){
                    // The listener receives the full remaining milliseconds, not the modulo value.
                    mListener.onOneSecond(shengYuShiJian);
                }
                mIsRequestLayout = false;
            } else {
                // This branch is also reached on the first call when startDaoJiShi is given a time
                // already past.
                setText("收到（" + "0" + "s）");
                mDjs.removeTimeListener(mTimeListener);
                if (mListener!=null){
                    mListener.onEnd();
                }
                mIsRequestLayout = true;
            }
        }
    };
}
