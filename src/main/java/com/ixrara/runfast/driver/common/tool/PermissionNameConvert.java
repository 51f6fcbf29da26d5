/*
 * Turns Android permission identifiers into text for the user. The list overload of
 * permissionsToNames maps each permission to a localized string resource and drops unknown
 * permissions and repeated labels. listToString joins that list with "、", and getPermissionString
 * chains the two into one label. The single-permission overload of permissionsToNames works on its
 * own: it returns a fixed Chinese purpose sentence for storage, camera and location permissions,
 * and "" for anything else. The class holds only static methods and no state, so calls may come in
 * any order.
 */
package com.ixrara.runfast.driver.common.tool;

import android.content.Context;
import android.os.Build;

import com.ixrara.runfast.driver.R;

import java.util.ArrayList;
import java.util.List;

public final class PermissionNameConvert {


    /**
     * Maps the permissions to distinct labels, then joins them. If none are recognised or the list
     * is null, the mapping gives an empty list and the unknown-permission string comes back
     * instead, which still needs a non-null context.
     */
    public static String getPermissionString(Context context, List<String> permissions) {
        List<String> permissionsList = permissionsToNames(context, permissions);
        return listToString(context, permissionsList);
    }

    /**
     * Joins the labels in list order with the ideographic comma "、" and no spaces. For example,
     * ["A", "B", "C"] gives "A、B、C" and ["A"] gives "A". Null or empty input returns the
     * unknown-permission resource string rather than "".
     */
    public static String listToString(Context context, List<String> permissionsList) {
        if (permissionsList == null || permissionsList.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder sb = new StringBuilder();
        for (String s : permissionsList) {
            // The separator goes before every element but the first, found by the builder still
            // being empty.
            if (sb.length() == 0) {
                sb.append(s);
            } else {
                sb.append("、").append(s);
            }
        }
        return sb.toString();
    }


    /**
     * Gives a hard-coded sentence, not a resource string, so it is not localized. Both storage
     * permissions share one sentence, camera has its own, and both location permissions share one;
     * any other permission yields "". A null permission throws NullPointerException, because a
     * switch on a String dereferences it.
     */
    public static String permissionsToNames(Context context, String permission) {
        String permissionName;
        switch (permission) {
            case "android.permission.WRITE_EXTERNAL_STORAGE":
            case "android.permission.READ_EXTERNAL_STORAGE":
                permissionName = "为了帮您实现分享照片、保存照片等功能";
                break;
            case "android.permission.CAMERA":
                permissionName = "实现您拍摄功能";
                break;
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_FINE_LOCATION":
                permissionName = "根据您的位置信息为您展示附近的订单";
                break;
            default:
                permissionName = "";
                break;
        }
        return permissionName;
    }
    /**
     * 将权限名称转换成权限描述
     *
     * @param context     上下文
     * @param permissions 危险权限名称
     * @return 返回权限描述
     */
    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        // The result keeps first-seen order and holds each label once. A null context or null list
        // returns it empty instead of throwing.
        List<String> allPermissionNames = new ArrayList<>();
        if (context == null) {
            return allPermissionNames;
        }
        if (permissions == null) {
            return allPermissionNames;
        }

        // A null element in the list makes the String switch below throw NullPointerException.
        for (String permission : permissions) {
            // Default label id, read only by the call-log group, so below Android 10 those
            // permissions show the phone label.
            int stringId = R.string.common_permission_phone;
            // Stays null for unrecognised permissions and for media location below Android 10, and
            // the check at the end skips null.
            String permissionName = null;
            switch (permission) {
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    permissionName = context.getString(R.string.common_permission_storage);
                    break;
                // In the coarse case the list always contains ACCESS_COARSE_LOCATION itself, so
                // the background label can only come from ACCESS_BACKGROUND_LOCATION. On Android
                // 10+, [BACKGROUND] gives the background-location label, while [FINE, BACKGROUND]
                // gives the plain location label once, since the repeat is dropped. Below Android
                // 10 every case here gives the plain location label.
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // 安卓 10 及以上，未同时申请前台定位权限时显示为后台定位
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                            !permissions.contains("android.permission.ACCESS_FINE_LOCATION") &&
                            !permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        permissionName = context.getString(R.string.common_permission_location_background);
                    } else {
                        permissionName = context.getString(R.string.common_permission_location);
                    }
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                    permissionName = context.getString(R.string.common_permission_location);
                    break;
                // The three media-read permissions share the camera label, so a list asking for
                // images and camera produces a single entry.
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_MEDIA_VIDEO":
                case "android.permission.READ_MEDIA_AUDIO":
                case "android.permission.CAMERA":
                    permissionName = context.getString(R.string.common_permission_camera);
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    permissionName = context.getString(R.string.common_permission_install_unknown_apps);
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    permissionName = context.getString(R.string.common_permission_display_over_other_apps);
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    permissionName = context.getString(R.string.common_permission_allow_notifications);
                    break;
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                    permissionName = context.getString(R.string.common_permission_allow_notifications_access);
                    break;
                case "android.permission.PACKAGE_USAGE_STATS":
                    permissionName = context.getString(R.string.common_permission_apps_with_usage_access);
                    break;
                case "android.permission.SCHEDULE_EXACT_ALARM":
                    permissionName = context.getString(R.string.common_permission_alarms_reminders);
                    break;
                case "android.permission.ACCESS_NOTIFICATION_POLICY":
                    permissionName = context.getString(R.string.common_permission_do_not_disturb_access);
                    break;
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    permissionName = context.getString(R.string.common_permission_ignore_battery_optimize);
                    break;
                case "android.permission.BIND_VPN_SERVICE":
                    permissionName = context.getString(R.string.common_permission_vpn);
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    permissionName = context.getString(R.string.common_permission_calendar);
                    break;
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                    permissionName = context.getString(R.string.common_permission_contacts);
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        stringId = R.string.common_permission_call_logs;
                    }
                    permissionName = context.getString(stringId);
                    break;
                case "android.permission.RECORD_AUDIO":
                    permissionName = context.getString(R.string.common_permission_microphone);
                    break;
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.ANSWER_PHONE_CALLS":
                    permissionName = context.getString(R.string.common_permission_phone);
                    break;
                case "android.permission.ACCESS_MEDIA_LOCATION":
                    // Below Android 10 nothing is assigned, so this permission adds no label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionName = context.getString(R.string.common_permission_access_media_location);
                    }
                    break;
                case "android.permission.WRITE_SETTINGS":
                    permissionName = context.getString(R.string.common_permission_modify_system_settings);
                    break;
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.SEND_SMS":
                    permissionName = context.getString(R.string.common_permission_sms);
                    break;
                case "android.permission.PICTURE_IN_PICTURE":
                    permissionName = context.getString(R.string.common_permission_picture_in_picture);
                    break;
                case "com.android.permission.GET_INSTALLED_APPS":
                    permissionName = context.getString(R.string.common_permission_get_installed_apps);
                    break;
                default:
                    break;
            }
            // Repeats are found by label text, not by permission, so READ_CONTACTS and
            // GET_ACCOUNTS together add one contacts entry.
            if (permissionName != null && !allPermissionNames.contains(permissionName)) {
                allPermissionNames.add(permissionName);
            }
        }
        return allPermissionNames;
    }
}
