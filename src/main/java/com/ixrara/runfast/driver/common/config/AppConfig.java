/*
 * Fixed storage locations and a default image resource, computed once when the class loads from
 * the external storage directory. Each path ends with a separator so a file name can be appended
 * directly, and doCacheFolder nests a hidden .cache folder inside doFolder.
 */
package com.ixrara.runfast.driver.common.config;

import android.os.Environment;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.common.tool.StringUtils;

import java.io.File;

public class AppConfig {

    public static final int DEFAULT_DISPLAY_IMAGE = R.mipmap.ic_launcher;
    public static final String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + "Driver"
            + File.separator + "driver_img" + File.separator;
    public static final String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + "Driver"
            + File.separator + "download" + File.separator;
    public static final String SDCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String doFolder = StringUtils.buildString(SDCardPath, File.separator, "driver", File.separator);
    public static final String doCacheFolder = StringUtils.buildString(doFolder, ".cache", File.separator);

}
