/*
 * Holds just three of the library's many permission names.
 */
package com.hjq.permissions;

import android.Manifest;

/** Stand-in for XXPermissions' permission names: the platform's. */
public final class Permission {
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
}
