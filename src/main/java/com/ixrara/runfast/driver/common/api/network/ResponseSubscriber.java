package com.ixrara.runfast.driver.common.api.network;

import android.content.Context;
import android.widget.Toast;

import com.ixrara.runfast.driver.common.tool.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the repos' requests: hands each parsed reply to onSuccess, which checks the
 * reply's own success flag; a failed request is logged and shown as a toast.
 */
public abstract class ResponseSubscriber<T> implements Observer<T> {
    private final Context context;

    public ResponseSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("ResponseSubscriber", String.valueOf(e));
        if (context != null) {
            Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
    }
}
