package com.ixrara.runfast.driver.common.tool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 头像：用系统相机拍一张照片作为骑手头像，保存在应用的 files 目录里。
 */
public class CameraUtils {
    public static final int REQUEST_CODE_TAKE_PICTURE = 1;
    private static final String AUTHORITY = "com.ixrara.runfast.driver.fileProvider";
    private final Activity activity;
    private final File avatar;
    private final File capture;

    public CameraUtils(Activity activity) {
        this.activity = activity;
        avatar = new File(activity.getFilesDir(), "avatar.jpg");
        capture = new File(activity.getFilesDir(), "avatar_capture.jpg");
    }

    /**
     * The avatar file's path; callers check whether the file exists.
     */
    public String getImageResource() {
        return avatar.getAbsolutePath();
    }

    /**
     * Shows the image at path, scaled down to at most about 400 px.
     */
    public void setICoinView(ImageView view, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 400) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * Starts the camera, which writes the photo into the capture file; the caller's
     * onActivityResult then calls chooseImageView.
     */
    public void useCamera() {
        capture.delete();
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, capture);
        PhotoUtils.takePicture(activity, uri, REQUEST_CODE_TAKE_PICTURE);
    }

    /**
     * If the camera left a photo, it becomes the avatar and is shown in view; otherwise (cancelled,
     * or any other result) nothing changes.
     */
    public void chooseImageView(ImageView view) {
        if (!capture.isFile() || capture.length() == 0) {
            return;
        }
        avatar.delete();
        if (capture.renameTo(avatar)) {
            setICoinView(view, avatar.getAbsolutePath());
        }
    }
}
