/*
 * Lets a driver view and replace three identity images (the ID card front, the ID card back and a
 * half-length photo) and then submit them with the card details. initData loads the saved values
 * and shows any existing images. Tapping an image stores which slot it is in imageType and opens a
 * popup that offers the camera or the album. Either source produces a local image file, which is
 * compressed when over 100 KB and uploaded with temporary credentials from getCosToken. The half
 * photo key is then stored directly, while card images go to OCR, which fills the number, name or
 * expiry. Any successful replacement sets modify, which enables the complete button that submits
 * all six values.
 */
package com.ixrara.runfast.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.adapter.ImagePickerAdapter;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.common.api.network.ResponseSubscriber;
import com.ixrara.runfast.driver.common.data.bean.CompletionBean;
import com.ixrara.runfast.driver.common.data.bean.IdentityBean;
import com.ixrara.runfast.driver.common.data.bean.ImageItem;
import com.ixrara.runfast.driver.common.data.bean.InformationBean;
import com.ixrara.runfast.driver.common.data.repo.LoginRepo;
import com.ixrara.runfast.driver.common.tool.CompressHelper;
import com.ixrara.runfast.driver.common.tool.CosUploadHelper;
import com.ixrara.runfast.driver.common.tool.FileUtil;
import com.ixrara.runfast.driver.common.tool.GlideV4Engine;
import com.ixrara.runfast.driver.common.tool.PermissionInterceptor;
import com.ixrara.runfast.driver.common.tool.PhotoUtils;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.squareup.picasso.Picasso;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides the three fixed image slots, it also implements the picker adapter callbacks (item
 * preview, delete, add) that work on selImageList through adapter.
 */
public class DocumentInformationActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * ButterKnife binds these views after setContentView. The three images are both tap targets
     * for onViewClicked and the targets that Picasso loads into.
     */
    @BindView(R.id.iv_card_front)
    ImageView ivCardFront;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.iv_selfie_photo)
    ImageView ivSelfiePhoto;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    private String orderId;
    /**
     * Assigned in onCreate and used wherever an Activity or Context is needed: Picasso loads,
     * permission requests, the Matisse picker, compression and the upload helper.
     */
    private Activity context;
    /**
     * The single source for loading saved info, fetching upload credentials, running OCR and
     * submitting the final values.
     */
    private LoginRepo mLoginRepo = LoginRepo.get();
    private ImagePickerAdapter adapter;
    /**
     * The list shown by adapter. It is replaced wholesale when the preview screen returns with
     * request code 108, and it shrinks in deleteClick.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 3;               //允许选择图片最大数
    private ArrayList<ImageItem> imageList;
    private PopupWindow mPopup;
    /**
     * One request code shared by PhotoUtils.takePicture and the CAMERA branch of onActivityResult,
     * so the two must stay equal.
     */
    private static final int CAMERA = 1;// 拍照
    /**
     * The fixed file the camera writes into. savePhoto reads its EXIF orientation from this path,
     * and each new capture overwrites it.
     */
    private File captureFile = new File(Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "uploadImage.jpeg");
    /**
     * Set only in autoObtainCameraPermission before the camera starts. A null value here makes the
     * CAMERA result branch return without saving.
     */
    private Uri imageUri;
    /**
     * The six values that complete submits. They start as whatever getInfo returned and are
     * replaced one by one as uploads and OCR succeed, so unchanged slots are submitted with their
     * saved values.
     */
    private String idCardImageFront, idCardImageBack, number, name, idCardExpire, halfPhoto;
    /**
     * Becomes true after any image upload (and OCR, for card sides) succeeds. Nothing resets it,
     * so the button stays enabled for the rest of the activity's life.
     */
    private boolean modify = false;
    /**
     * Read by getCosToken when an upload starts, so an image tapped before an upload completes
     * does not move the result to the newer slot. The value is also passed to getOcr as the card
     * side.
     */
    private int imageType = 0;// 0 半身照    2 身份证背面    3 身份证正面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before setContentView so that later callbacks can use the activity as a Context.
        context = this;
        setContentView(R.layout.activity_document_information);
    }

    @Override
    public void initView() {
        setTitleText("证件信息");
    }

    @Override
    public void initData() {
        // Read from the launching intent. Getting it has no further effect on the flow here.
        orderId = getIntent().getStringExtra("orderId");
        // The response is handled asynchronously. Until it arrives, the six fields stay null and
        // the image views keep their layout drawables.
        mLoginRepo.getInfo().subscribe(new ResponseSubscriber<InformationBean>(this) {
            @Override
            public void onSuccess(InformationBean res) {
                // On a failed response nothing is filled in, so a later submit would send nulls
                // for any slot the user does not replace.
                if (res.success) {
                    idCardImageFront = res.data.idCardImageFront;
                    idCardImageBack = res.data.idCardImageBack;
                    halfPhoto = res.data.halfPhoto;
                    number = res.data.idNumber;
                    name = res.data.name;
                    idCardExpire = res.data.idCardExpire;
                    // A null or empty key skips the load, leaving the placeholder icon from the
                    // layout in place.
                    if (res.data.idCardImageFront != null && !"".equals(res.data.idCardImageFront)) {
                        // RGB_565 uses two bytes per pixel instead of four. Because the
                        // placeholder and the error drawable are the same icon, a failed load
                        // looks the same as an empty slot.
                        Picasso.with(context)
                                .load("https://image.cdn.example/" + res.data.idCardImageFront + "?imageMogr2/auto-orient")
                                .config(Bitmap.Config.RGB_565)
                                .placeholder(R.drawable.icon_card_front)// 正在加载中的图片
                                .error(R.drawable.icon_card_front).into(ivCardFront);
                    }
                    if (res.data.idCardImageBack != null && !"".equals(res.data.idCardImageBack)) {
                        Picasso.with(context)
                                .load("https://image.cdn.example/" + res.data.idCardImageBack + "?imageMogr2/auto-orient")
                                .config(Bitmap.Config.RGB_565)
                                .placeholder(R.drawable.icon_card_back)// 正在加载中的图片
                                .error(R.drawable.icon_card_back).into(ivCardBack);
                    }
                    if (res.data.halfPhoto != null && !"".equals(res.data.halfPhoto)) {
                        Picasso.with(context)
                                .load("https://image.cdn.example/" + res.data.halfPhoto + "?imageMogr2/auto-orient")
                                .config(Bitmap.Config.RGB_565)
                                .placeholder(R.drawable.icon_selfie_photo)// 正在加载中的图片
                                .error(R.drawable.icon_selfie_photo).into(ivSelfiePhoto);
                    }
                }
            }
        });
    }

    @Override
    public void setListener() {

    }

    /**
     * Reapplies the button state each time the activity returns to the foreground, for example
     * from the camera, the picker or the system settings screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshComplete();
    }

    /**
     * The button is enabled only after at least one upload has succeeded, so an untouched form
     * cannot be submitted.
     */
    public void refreshComplete() {
        if (modify) {
            tvComplete.setBackgroundResource(R.drawable.bg_round_439bf3);
            tvComplete.setEnabled(true);
        } else {
            tvComplete.setBackgroundResource(R.drawable.bg_round_d8d8d8);
            tvComplete.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_card_front, R.id.iv_card_back, R.id.iv_selfie_photo, R.id.tv_complete})
    public void onViewClicked(View view) {
        // Each image sets its slot code before the popup opens. The code stays in imageType until
        // the next tap and decides where the uploaded result goes: 3 is the front, 2 is the back
        // and 0 is the half photo.
        switch (view.getId()) {
            case R.id.iv_card_front:
                imageType = 3;
                openPopup();
                break;
            case R.id.iv_card_back:
                imageType = 2;
                openPopup();
                break;
            case R.id.iv_selfie_photo:
                imageType = 0;
                openPopup();
                break;
            case R.id.tv_complete:
                complete();
                break;
        }
    }

    /**
     * A new PopupWindow is built on every call and anchored to the decor view, so it appears at
     * the bottom over the whole activity.
     */
    public void openPopup() {
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        View popupView = LayoutInflater.from(this).inflate(R.layout.certificate_select_popup, root, false);

        TextView tv_photos = popupView.findViewById(R.id.tv_photos);
        TextView tv_album = popupView.findViewById(R.id.tv_album);
        TextView tv_cancel = popupView.findViewById(R.id.tv_cancel);

        mPopup = new PopupWindow(this);
        mPopup.setContentView(popupView);
        // 设置宽度为全部
        mPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度为自适应大小
        mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 加这段代码是为了点击popuWindow其他位置能消失
        mPopup.setTouchable(true);
        mPopup.setOutsideTouchable(true);

        // 设置透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.7 makes the whole activity window translucent while the popup shows. onDismiss
        // restores it to 1, and it runs for cancel, for either option and for outside touches
        // alike.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 还原透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        tv_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission requests started here are asynchronous, so the popup is dismissed
                // at once while the permission flow continues in the background.
                goPhotos();
                mPopup.dismiss();
            }
        });
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAlbum();
                mPopup.dismiss();
            }
        });
        //在最下面显示
        mPopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Requests the camera permission first and then the storage permissions, chained one after the
     * other. Both must be fully granted before the camera can start, and any partial grant ends
     * with a toast.
     */
    public void goPhotos() {
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .interceptor(new PermissionInterceptor())
                .unchecked()
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastUtil.showToast("未开启文件访问权限");
                            return;
                        }
                        XXPermissions.with(context)
                                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                                .permission(Permission.READ_EXTERNAL_STORAGE)
                                .interceptor(new PermissionInterceptor())
                                .unchecked()
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (!all) {
                                            ToastUtil.showToast("未开启文件访问权限");
                                            return;
                                        }
                                        // On Android 11 and later, without all-files access, this
                                        // only opens the system settings screen, and no capture
                                        // starts. The user has to tap the image again after
                                        // granting access.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                            startActivity(intent);
                                        } else {
                                            autoObtainCameraPermission();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {

                                    }
                                });
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });

    }

    /**
     * Requests only the write-storage permission and opens the picker without checking the all
     * flag. The chosen image comes back to onActivityResult as request code 888.
     */
    public void goAlbum() {
        XXPermissions.with(context).permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor())
                .unchecked()
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // maxSelectable(1) guarantees at most one Uri, which is why the 888 branch
                        // reads only index 0.
                        Matisse.from(context)
                                .choose(MimeType.ofImage())//只显示图片
                                .maxSelectable(1)//图片选择的最多数量
                                .thumbnailScale(0.85f)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .imageEngine(new GlideV4Engine())//图片加载方式，Glide4需要自定义实现
                                .theme(R.style.MatisseTheme)
                                .forResult(888); //请求码
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Toast.makeText(context, "未开存储权限", Toast.LENGTH_LONG).show();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The preview screen returns the paths that are still kept. The list is cleared
                // first, so a missing extra leaves it empty.
                case 108:
                    selImageList.clear();
                    if (data != null && data.getStringArrayExtra("imgList") != null) {
                        for (String path : data.getStringArrayExtra("imgList")) {
                            ImageItem imageItem = new ImageItem(path);
                            selImageList.add(imageItem);
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //更新图片区域
                            adapter.setImages(selImageList);
                        }
                    });
                    return;
                // The camera has written into captureFile through imageUri, and savePhoto reads it
                // back, rotates it and uploads it.
                case CAMERA://拍照
                    // If external storage is not mounted, the captured file is not read at all.
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        ToastUtil.showToast("SD不可用");
                        return;
                    }
                    Log.d("imageUri", "avatar - imageUri = " + imageUri);
                    if (imageUri == null) {
                        return;
                    }
                    savePhoto(imageUri);
                    break;
                // The first selected image is decoded at roughly screen size, written as a JPEG in
                // the app's files directory and passed to uploadImage.
                case 888://选图片
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    try {
                        // The screen pixel size is the target. On a 1080×1920 screen, for example,
                        // a 3000×4000 photo decodes at half size, 1500×2000.
                        Bitmap bitmapSample = decodeSampledBitmapFromUri(context, mSelected.get(0), getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                        // An image that cannot be opened or decoded gives no bitmap, and nothing is uploaded.
                        if (bitmapSample == null) {
                            break;
                        }
                        File newFile = saveBitmapFile(bitmapSample);
                        float width = bitmapSample.getWidth();
                        float height = bitmapSample.getHeight();
                        Log.e("newFile", "通过bitmap获取到的图片大小" + "width:" + width + " height: " + height);
                        uploadImage(newFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * A file is uploaded only if it exists and is a regular file. Otherwise the only trace is a
     * log line.
     */
    public void uploadImage(File file) {
        if (!file.exists()) {
            Log.e("newFile", "文件不存在");
            return;
        }
        if (!file.isFile()) {
            Log.e("newFile", "文件不存在");
            return;
        }
        // Integer division gives whole kilobytes. For example, 102400 bytes gives 100 and is
        // uploaded as is, while 103424 bytes gives 101 and is compressed first.
        long size = file.length() / 1024;
        if (size > 100) {
            file = compressToFile(file);
        }
        Log.e("newFile", "name=" + file.getName() + "---newFileSize=========" + file.length());
        // The file name becomes the last segment of the upload key built in getCosToken.
        getCosToken(file.getAbsolutePath(), file.getName());
    }

    /**
     * Writes the bitmap as a full-quality JPEG into the app's private files directory, named by
     * the current millisecond time. Returns null if the file cannot be opened or written.
     */
    private File saveBitmapFile(Bitmap bitmap) {
        String baseStr = Environment.getExternalStorageDirectory() + "/fingerprintimages/";
        try {
            File baseFile = new File(baseStr);
            if (!baseFile.exists()) {
                baseFile.mkdirs();
            }
            // Using the time in milliseconds as the name keeps successive saves from overwriting
            // one another.
            File file = new File(getFilesDir(), (System.currentTimeMillis()) + ".jpg");
            FileOutputStream outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            Log.e("newFile", "newFileSize=========" + file.length());
            outStream.flush();
            outStream.close();
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * 压缩，根据图片存储地址来压缩图片
     *
     * @param context
     * @param imageUri   图片uri
     * @param reqWidth   图片压缩的宽
     * @param reqHeight  图片压缩的高
     * @return
     * @throws FileNotFoundException
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri imageUri, int reqWidth, int reqHeight) throws FileNotFoundException {
        // Decodes in two passes. The first reads only the dimensions, so no pixel memory is
        // allocated. The second decodes with the power-of-two inSampleSize found from those
        // dimensions. Returns null on any stream error despite the throws clause.
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            InputStream input = context.getContentResolver().openInputStream(imageUri);
            //inJustDecodeBounds设置为true时，就不会申请内存拿到Bitmap。
            //然后通过设置inSampleSize的方式拿到缩放后的Bitmap。
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, options);
            if (input != null) {
                input.close();
            }
            // A second stream is opened because the bounds pass has already consumed the first
            // one.
            InputStream input2 = context.getContentResolver().openInputStream(imageUri);
            // Must run after the bounds pass, since it reads outWidth and outHeight from the same
            // options object.
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeStream(input2, null, options);
            if (input2 != null) {
                input2.close();
            }
            return bmp;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns 1 when the image already fits inside the target. Otherwise it keeps doubling as long
     * as half the image, divided by the current factor, still covers the target in both
     * dimensions.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        //图片的宽或者高有一个比要求的大
        if (height > reqHeight || width > reqWidth) {
            // Example: for a 3000 wide by 4000 high image and a 1080×1920 target, the halves are
            // 1500 and 2000. A factor of 1 passes both checks and becomes 2, and then 2000/2 =
            // 1000 is below 1920, so the result is 2.
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 取最大的2的幂，使缩放后的宽和高仍不小于目标的宽和高
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (selImageList != null && selImageList.size() > 0) {
            String[] imgList = new String[selImageList.size()];
            for (int i = 0; i < selImageList.size(); i++) {
                imgList[i] = selImageList.get(i).pictureAddress;
            }
            Intent intent = new Intent(this, ImgViewPagerActivity.class);
            intent.putExtra("imgList", imgList);
            intent.putExtra("position", position);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 108);
        }
    }

    @Override
    public void deleteClick(int position) {
        if (selImageList != null && selImageList.size() > position) {
            selImageList.remove(position);
            adapter.setImages(selImageList);
        }
    }

    @Override
    public void addClick() {
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .interceptor(new PermissionInterceptor())
                .unchecked()
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastUtil.showToast("未开启文件访问权限");
                            return;
                        }
                        XXPermissions.with(context)
                                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                                .permission(Permission.READ_EXTERNAL_STORAGE)
                                .interceptor(new PermissionInterceptor())
                                .unchecked()
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (!all) {
                                            ToastUtil.showToast("未开启文件访问权限");
                                            return;
                                        }
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                            startActivity(intent);
                                        } else {
                                            autoObtainCameraPermission();
                                        }

                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {

                                    }
                                });
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }

    // 启动手机相机拍摄照片
    private void autoObtainCameraPermission() {
        // Without external storage, no Uri is set and no capture is started.
        if (PhotoUtils.hasSdcard()) {
            imageUri = Uri.fromFile(captureFile);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri
                imageUri = FileProvider.getUriForFile(this, "com.ixrara.runfast.driver.fileProvider", captureFile);
            }
            PhotoUtils.takePicture(this, imageUri, CAMERA);
        } else {
            ToastUtil.showToast("设备没有SD卡！");
        }
    }

    private void savePhoto(Uri imageUri) {
        // Decodes the captured image at full size, rotates it upright according to its EXIF
        // orientation, writes it under the wlPicture directory, compresses it when over 100 KB and
        // uploads it. Any exception along the way is only printed.
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(imageUri));

            // EXIF is read from the file path rather than from the content Uri. Both point at the
            // same captured file.
            ExifInterface exifInterface = new ExifInterface(captureFile.getPath());
            int oritention = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int degree = 0;
            Matrix matrix = new Matrix();
            // The orientation values handled are 90, 180 and 270. Any other value, including the
            // default NORMAL and the mirrored orientations, leaves the matrix as the identity, so
            // the bitmap is copied unchanged.
            switch (oritention) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    matrix.postRotate(degree);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    matrix.postRotate(degree);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    matrix.postRotate(degree);
                    break;
            }
            // The true flag turns on bilinear filtering when the matrix rotates the pixels.
            Bitmap compress = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);// 旋转后的图片
            Log.d("life", "avatar - compress = " + compress);
            if (compress != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // 把压缩后的数据存放到baos中
                compress.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bytes = baos.toByteArray();

                Log.d("filePath", "avatar - compress = " + compress);
                String filePath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + "wlPicture"
                        + File.separator;
                String fileName = System.currentTimeMillis() + ".jpeg";
                // When the write fails, nothing is uploaded and nothing is shown to the user.
                boolean writeFile = FileUtil.writeFile(filePath + fileName, bytes);
                if (writeFile) {
                    Log.d("filePath", "filePath = " + filePath + fileName);
                    File newFile = new File(filePath + fileName);
                    String absolutePath = newFile.getAbsolutePath();
                    // Replaces the timestamp in the file name with a fresh one. renameFile returns
                    // the target even when renameTo fails, which is why the existence check below
                    // decides whether to upload.
                    String newFilePath = absolutePath.replace(fileName, System.currentTimeMillis() + ".jpeg");
                    newFile = renameFile(newFile.getAbsolutePath(), newFilePath);
                    if (newFile.exists() && newFile.isFile()) {
                        long size = newFile.length() / 1024;
                        if (size > 100) {
                            newFile = compressToFile(newFile);
                        }
                        Log.e("newFile", "newFileSize=========" + newFile.length());
                        getCosToken(newFile.getAbsolutePath(), newFile.getName());
                    } else {
                        Log.e("newFile", "文件不存在");
                    }
                }

                // Frees the pixels of the rotated copy once its bytes have been written.
                if (compress != null && !compress.isRecycled()) {
                    compress.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩图片文件大小
     *
     * @param file 需要压缩的文件
     * @return
     */
    public File compressToFile(File file) {
        // Re-encodes through CompressHelper as a JPEG at quality 80. The result is a new file (the
        // input itself when it cannot be re-encoded), and the input file is left as it was.
        File newFile = new CompressHelper.Builder(context)
                .setQuality(80)    // 默认压缩质量80
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置默认压缩为jpg格式
                .build()
                .compressToFile(file);

        // The size is in whole kilobytes, using the same integer division and the same 100 KB
        // threshold as uploadImage; a result still above it is compressed again.
        long size = newFile.length() / 1024;
        if (size > 100 && !newFile.equals(file)) {
            newFile = compressToFile(newFile);
        }

        return newFile;
    }

    /**
     * 重命名文件
     *
     * @param oldPath 原始文件地址
     * @param newPath 新文件地址
     */
    private File renameFile(String oldPath, String newPath) {
        // Returns null for an empty path without touching the disk. Otherwise it returns the
        // target File whether or not renameTo succeeded, so callers must check that the file
        // exists.
        if (TextUtils.isEmpty(oldPath)) {
            return null;
        }

        if (TextUtils.isEmpty(newPath)) {
            return null;
        }

        File oleFile = new File(oldPath);
        File newFile = new File(newPath);
        oleFile.renameTo(newFile);
        return newFile;
    }

    /**
     * 压缩Bitmap
     *
     * @param bitmap Bitmap图片对象
     * @param size   图片大小，传kb的单位即可
     */
    private Bitmap compressBitmap(Bitmap bitmap, long size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;// 100不压缩，值越小，压缩率越大
        // 把压缩后的数据放到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while (baos.toByteArray().length / 1024 > size) {
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
            quality -= 10;
        }
        // 把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // 把ByteArrayInputStream数据生成图片
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    public void getCosToken(String path, String fileName) {
        // The slot this image was taken for; a tap on another image meanwhile changes only imageType.
        final int slot = imageType;
        // Fetches temporary upload credentials, uploads the local file at path under the key
        // fileUrl + "/" + fileName, and then hands the result to the half-photo or OCR branch.
        mLoginRepo.getCosToken("300003", "62").subscribe(new ResponseSubscriber<CompletionBean>(this) {
            @Override
            public void onSuccess(CompletionBean res) {
                if (res.success) {
                    String secretId = res.data.secretId;
                    String secretKey = res.data.secretKey;
                    String sessionToken = res.data.token; // 临时密钥使用的token
                    String keyTime = res.data.keyTime;// 格式为 "开始时间;结束时间"
                    // keyTime is split at the first semicolon. For example, "100;900" gives
                    // startTime 100 and endTime 900. Without a semicolon, indexOf
                    // returns -1, and substring(0, -1) throws StringIndexOutOfBoundsException.
                    String startKeyTime = keyTime.substring(0, keyTime.indexOf(";"));
                    String endKeyTime = keyTime.substring(keyTime.indexOf(";") + 1);
                    String region = res.data.bucketArea; //bucket 所属地域
                    String bucket = res.data.bucketName; //存储桶名称
                    // Either part throws NumberFormatException if it is not a plain integer.
                    long startTime = Long.parseLong(startKeyTime);
                    long endTime = Long.parseLong(endKeyTime);
                    String filePath = res.data.fileUrl + "/" + fileName; //上传后的路径
                    CosUploadHelper.uploadFile(secretId, secretKey, sessionToken, endTime,
                            startTime, region, bucket, filePath, path, context, new CosUploadHelper.UploadCallBack() {
                                @Override
                                public void success() {
                                    new ImageItem("https://image.cdn.example/" + filePath);
                                    // The half photo needs no recognition, so its key is stored
                                    // and the image shown right away.
                                    if (slot == 0) {
                                        halfPhoto = filePath;
                                        modify = true;
                                        // The view updates are posted to the UI thread, whichever
                                        // thread the upload callback runs on.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //更新图片区域
                                                Picasso.with(context)
                                                        .load("https://image.cdn.example/" + filePath + "?imageMogr2/auto-orient")
                                                        .config(Bitmap.Config.RGB_565)
                                                        .placeholder(R.drawable.icon_selfie_photo)// 正在加载中的图片
                                                        .error(R.drawable.icon_selfie_photo).into(ivSelfiePhoto);
                                                refreshComplete();
                                            }
                                        });
                                    } else {
                                        // Card images go to OCR with the slot as the side. Only a
                                        // successful recognition stores the new key, so a rejected
                                        // image leaves the previous value in place.
                                        mLoginRepo.getOcr(slot, "https://image.cdn.example/" + filePath).subscribe(new ResponseSubscriber<IdentityBean>(DocumentInformationActivity.this) {
                                            @Override
                                            public void onSuccess(IdentityBean res) {
                                                if (res.success) {
                                                    modify = true;
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // A front image supplies the ID number and the name.
                                                            // A back image, type 2, supplies the expiry value
                                                            // from timelimit.
                                                            if (slot == 3) {
                                                                idCardImageFront = filePath;
                                                                number = res.data.number;
                                                                name = res.data.name;
                                                                Picasso.with(context)
                                                                        .load("https://image.cdn.example/" + filePath + "?imageMogr2/auto-orient")
                                                                        .config(Bitmap.Config.RGB_565)
                                                                        .placeholder(R.drawable.icon_card_front)// 正在加载中的图片
                                                                        .error(R.drawable.icon_card_front).into(ivCardFront);
                                                            } else {
                                                                idCardImageBack = filePath;
                                                                idCardExpire = res.data.timelimit;
                                                                Picasso.with(context)
                                                                        .load("https://image.cdn.example/" + filePath + "?imageMogr2/auto-orient")
                                                                        .config(Bitmap.Config.RGB_565)
                                                                        .placeholder(R.drawable.icon_card_back)// 正在加载中的图片
                                                                        .error(R.drawable.icon_card_back).into(ivCardBack);
                                                            }
                                                            refreshComplete();
                                                        }
                                                    });
                                                } else {
                                                    // On an OCR failure, modify and the stored fields
                                                    // are left unchanged, and the server's message is
                                                    // shown.
                                                    ToastUtil.showToast(res.errorMsg);
                                                }
                                            }
                                        });

                                    }
                                }

                                @Override
                                public void fail() {

                                }
                            });
                } else {
                    // When the credentials request fails, no upload takes place and the server's
                    // error message is shown.
                    ToastUtil.showToast(res.errorMsg);
                }
            }
        });
    }

    public void complete() {
        // Sends all six values, including any that still hold what getInfo returned and any that
        // are null because that load failed. The screen closes only when the server reports
        // success.
        mLoginRepo.submitInfo(number, name, idCardImageFront, idCardImageBack, idCardExpire, halfPhoto).subscribe(new ResponseSubscriber<BaseRes>(DocumentInformationActivity.this) {
            @Override
            public void onSuccess(BaseRes res) {
                if (res.success) {
                    ToastUtil.showToast("修改成功！");
                    finish();
                } else {
                    ToastUtil.showToast(res.errorMsg);
                }
            }
        });
    }
}
