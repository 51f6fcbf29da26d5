/*
 * Overrides only the denial step of the permission library's interceptor. Any other step is left
 * to the library.
 */
package com.ixrara.runfast.driver.common.tool;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * 权限申请拦截器：授予的结果原样交给回调；被拒绝时先交给回调，再用 toast 告诉用户，
 * 永久拒绝时提示去系统设置里开启。
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                        boolean never, OnPermissionCallback callback) {
        // A null callback or activity skips that step, so the other step still runs.
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
        if (activity != null) {
            // never chooses the message, pointing to system settings when the user can no longer
            // be asked again.
            Toast.makeText(activity, never ? "权限已被永久拒绝，请在系统设置中手动开启" : "授权失败，请允许所需权限后重试",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
