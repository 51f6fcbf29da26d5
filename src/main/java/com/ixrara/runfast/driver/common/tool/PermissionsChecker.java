/*
 * Reports whether any permission in a set is still denied, holding the application context so that
 * no Activity is kept.
 */
package com.ixrara.runfast.driver.common.tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {
    private Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Returns true as soon as one permission is denied; for example, CAMERA granted and LOCATION
     * denied gives true, and an empty array gives false.
     */
    public boolean judgePermissions(String[] permissions) {
        for (String permission : permissions) {
            if (deniedPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean deniedPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
