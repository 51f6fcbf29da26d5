/*
 * Lets a courier attach up to three delivery photos to an order and submit them. Tapping the add
 * tile asks for camera and storage permissions and launches the camera into the fixed file
 * captureFile. savePhoto then straightens the shot using its EXIF orientation, writes it into a
 * wlPicture folder, shrinks it when it is over 100 KB and passes it to getCosToken, which fetches
 * temporary upload credentials and uploads it. Each successful upload appends a remote address to
 * selImageList, the list the grid adapter shows. completeImg later joins those addresses into one
 * comma-separated string and sends it with the orderId read in initData. The preview screen
 * (request 108) sends back the addresses that remain and replaces the list.
 */
package com.ixrara.runfast.driver.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.adapter.ImagePickerAdapter;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.common.api.network.ResponseSubscriber;
import com.ixrara.runfast.driver.common.data.bean.CompletionBean;
import com.ixrara.runfast.driver.common.data.bean.ImageItem;
import com.ixrara.runfast.driver.common.data.repo.LoginRepo;
import com.ixrara.runfast.driver.common.tool.CompressHelper;
import com.ixrara.runfast.driver.common.tool.CosUploadHelper;
import com.ixrara.runfast.driver.common.tool.FileUtil;
import com.ixrara.runfast.driver.common.tool.PermissionInterceptor;
import com.ixrara.runfast.driver.common.tool.PhotoUtils;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the grid adapter's listener: onItemClick opens the preview, deleteClick removes a
 * photo and addClick starts a new capture.
 */
public class CompletionPhotoActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Request code passed to PhotoUtils.takePicture and matched in onActivityResult; the preview
     * uses the literal 108, so the two values must stay different.
     */
    private static final int CAMERA = 1;

    @BindView(R.id.tv_completion_content)
    TextView tvCompletionContent;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.ll_image_list)
    RecyclerView llImageList;

    private LoginRepo mLoginRepo;
    private Context context;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> imageList;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 3;//允许选择图片最大数
    /**
     * Filled in initData from the "orderId" extra and passed unchanged to mLoginRepo.completeImg.
     */
    private String orderId;

    /**
     * Fixed camera output file in the external storage root, so every capture overwrites it;
     * savePhoto reads the EXIF data from this path.
     */
    private File captureFile;
    // 要保存的文件路径
    private Uri imageUri;
    /**
     * Runs before onCreate, so the repo and the capture path are ready without a Context; the path
     * depends only on the external storage root.
     */
    public CompletionPhotoActivity() {
        mLoginRepo = LoginRepo.get();
        captureFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+"uploadImage.jpeg");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that anonymous callbacks, the span colours and CompressHelper can reach the
        // activity.
        context = this;
        setContentView(R.layout.activity_completion_photo);
    }

    @Override
    public void initView() {
        setTitleText("");
        // The list only exists after initView. The adapter receives this same instance, and every
        // later change is pushed to it again through setImages.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(CompletionPhotoActivity.this, selImageList, maxImgCount,0);
        adapter.setOnItemClickListener(this);
        // Three columns, matching maxImgCount.
        llImageList.setLayoutManager(new GridLayoutManager(CompletionPhotoActivity.this, 3));
        llImageList.setHasFixedSize(true);
        llImageList.setAdapter(adapter);
        String str = "为避免交餐过程中产生争议，请您上传1-3张真实、准确的放餐照片，并及时致电顾客。系统将自动把照片发送给顾客，该照片仅用于核查餐品送达情况，不做其他商业用途。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        //第一个需要点击的文字开始位置与结束位置
        int selectOneStart = 16;
        int selectOneEnd = 31;
        //第二个需要点击的文字开始位置与结束位置
        int selectTwoStart = 33;
        int selectTwoEnd = 39;
        // Both spans paint their range in R.color.text_ff2512 with no underline; their onClick
        // bodies are empty, so only the styling shows.
        ClickableSpan clickableSpanOne = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //此处可设置是否加下滑线
                ds.setColor(CompletionPhotoActivity.this.context.getResources().getColor(R.color.text_ff2512));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {

            }
        };
        ClickableSpan clickableSpanTwo = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //此处可设置是否加下滑线
                ds.setColor(CompletionPhotoActivity.this.context.getResources().getColor(R.color.text_ff2512));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {

            }
        };
        // The offsets are character positions in str, so any edit to the sentence means recounting
        // them; SPAN_EXCLUSIVE_EXCLUSIVE keeps the styling from spreading to text inserted at a
        // span edge.
        spannableStringBuilder.setSpan(clickableSpanOne, selectOneStart, selectOneEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpanTwo, selectTwoStart, selectTwoEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //需要设置此属性，否则点击事件无效
        tvCompletionContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvCompletionContent.setText(spannableStringBuilder);
    }

    @Override
    public void initData() {
        // completeImg sends this value as it is, so it must be set before submission.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_complete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_complete){
            // With no photos the tap returns silently; the grey background set elsewhere is the
            // only sign that submitting does nothing.
            if (selImageList.size() == 0){
                return;
            }else {
                completeImg();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes, so backing out of the
        // camera or the preview leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA:

                    // Checked because the capture file lives on external storage.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                        ToastUtil.showToast("SD不可用");

                        return;

                    }
                    Log.d("imageUri", "avatar - imageUri = " + imageUri);
                    // imageUri is only set in autoObtainCameraPermission, so a camera result that
                    // arrives without that call is ignored.
                    if (imageUri == null) {
                        return;
                    }
                    savePhoto(imageUri);
                    break;
                // The preview returns the whole remaining address array, so the list is cleared
                // and rebuilt. A missing extra leaves the list empty and the button turns grey.
                case 108: //返回的是查看的图片
                    selImageList.clear();
                    if (data != null && data.getStringArrayExtra("imgList") != null) {
                        String[] imgArry = data.getStringArrayExtra("imgList");
                        for (int i = 0; i < imgArry.length; i++) {
                            ImageItem imgFile = new ImageItem(imgArry[i]);
                            selImageList.add(imgFile);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setImages(selImageList);
                        }
                    });
                    // Grey background when there are no photos and blue otherwise; the same rule
                    // is repeated in deleteClick and after an upload succeeds.
                    if (selImageList.size() == 0){
                        tvComplete.setBackgroundResource(R.drawable.bg_round_c4c4c4_25dp);
                    }else {
                        tvComplete.setBackgroundResource(R.drawable.bg_round_2088e7_25dp);
                    }
                    break;
            }
        }
    }
    /**
     * 提交图片信息
     */
    public void completeImg() {
       // Same guard as onViewClicked, so a direct call with no photos sends nothing.
       if (selImageList == null || selImageList.size() == 0){
            return;
       }
        // The first address starts the string and each later one is added after a comma; for
        // example, addresses a, b and c give "a,b,c".
        String imgPaths = "";//保存上传后的地址
        for (int i = 0; i < selImageList.size(); i++) {
            if ("".equals
                    (imgPaths)){
                if (selImageList.get(0).pictureAddress.
                        contains("com/")){
                    // Addresses that contain "com/" lose their first 25 characters before they are
                    // sent; other addresses are sent unchanged.
                    imgPaths = selImageList.get(0).pictureAddress.substring(25);
                }else {
                    imgPaths = selImageList.get(0).pictureAddress;
                }
            }else {
                if (selImageList.get(0).pictureAddress.contains("com/")){
                    imgPaths = imgPaths + "," + selImageList.get(i).pictureAddress.substring(25);
                }else {
                    imgPaths = imgPaths + "," + selImageList.get(i).pictureAddress;
                }
            }
        }
        Log.e("completeImg","上传图片地址"+imgPaths);
        // finish runs on both server outcomes, so the screen closes after either toast.
        mLoginRepo.completeImg(imgPaths, orderId ).subscribe(new ResponseSubscriber<BaseRes>(this) {
            @Override
            public void onSuccess(BaseRes res) {
                if (res.success){
                    ToastUtil.showToast("照片上传成功");
                }else {
                    ToastUtil.showToast("照片上传失败");
                }
                finish();
            }
        });

    }

    /**
     * Decodes the full image through the content resolver and reads its orientation from captureFile,
     * the file the Uri points to. It then writes a rotated copy, shrinks it if needed and starts
     * the upload. Every step shares one try block.
     */
    private void savePhoto(Uri imageUri){
        try {
            Bitmap smallBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
            // Read through the file path rather than the Uri, because from API 24 imageUri is a
            // content Uri that can't be opened as a path.
            ExifInterface exif = new ExifInterface(captureFile.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            // Only 90, 180 and 270 degree tags rotate the image. Normal, flipped or missing tags
            // leave an identity matrix, so the bitmap is copied unchanged.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }
            // Passing true applies bilinear filtering, which smooths the pixels when the matrix
            // rotates them.
            Bitmap rotateBitmap = Bitmap.createBitmap(smallBitmap, 0, 0, smallBitmap.getWidth(), smallBitmap.getHeight(),
                    matrix, true);

            Log.d("life", "avatar - compress = " + rotateBitmap);

            // 把bitmap转成文件
            if (rotateBitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Encodes lossless PNG bytes, and the quality argument has no effect for PNG, even
                // though the file name ends in .jpeg. The size check below decides whether a JPEG
                // recompression follows.
                rotateBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bytes = baos.toByteArray();
                Log.d("filePath", "avatar - compress = " + rotateBitmap);
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wlPicture"
                        + File.separator;
                // A millisecond timestamp as the name keeps captures from overwriting one another
                // in the wlPicture folder.
                String fileName = System.currentTimeMillis() + ".jpeg";
                boolean fileResult = FileUtil.writeFile(filePath + fileName, bytes);
                if (fileResult) {
                    Log.d("filePath", "filePath = " + filePath + fileName);
                    File oldFile = new File(filePath + fileName);
                    // Renamed to a second timestamp name; when both timestamps fall in the same
                    // millisecond the path does not change.
                    String newFileName = oldFile.getAbsolutePath().replace(fileName, System.currentTimeMillis() + ".jpeg");
                    File newFile = renameFile(oldFile.getAbsolutePath(), newFileName);
                    // renameFile returns a File even when renameTo fails, so this existence check
                    // is what confirms the file is really there.
                    if (newFile.exists() && newFile.isFile()) {
                        // Integer division by 1024 rounds down. For example, 102,500 bytes gives
                        // 100 and is kept as it is, while 103,424 bytes (101 KB) goes to
                        // compressToFile.
                        long fileSize = newFile.length() / 1024;
                        if (fileSize > 100) {
                            newFile = compressToFile(newFile);
                        }
                        Log.e("newFile", "newFileSize=========" + newFile.length());
                        // The file name becomes the last segment of the upload path.
                        getCosToken(newFile.getAbsolutePath(), newFile.getName());
                    } else {
                        Log.e("newFile", "文件不存在");
                    }
                }
                if (rotateBitmap != null && !rotateBitmap.isRecycled()) {
                    rotateBitmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 压缩为jpg，结果仍大于100KB时再次压缩
    public File compressToFile(File file) {
        // Builds a new CompressHelper with the activity context on every call, producing a JPEG at
        // quality 80.
        File newFile = new CompressHelper.Builder(context)
                .setQuality(80)    // 压缩质量80
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置压缩为jpg格式
                .build()
                .compressToFile(file);
        // Same rounded-down kilobyte test as savePhoto; for example, 150,000 bytes gives 146,
        // which is above 100. CompressHelper gives back the input when it cannot re-encode it.
        long fileSize = newFile.length() / 1024;
        if (fileSize > 100 && !newFile.equals(file)) {
            newFile = compressToFile(newFile);
        }
        return newFile;
    }

    /**
     * Returns null only for an empty path. Otherwise it returns a File for destPath whether or not
     * renameTo succeeded, so callers must check exists(), as savePhoto does.
     */
    private File renameFile(String srcPath, String destPath) {
        if (TextUtils.isEmpty(srcPath)) {
            return null;
        }
        if (TextUtils.isEmpty(destPath)) {
            return null;
        }

        File file = new File(srcPath);
        file.renameTo(new File(destPath));
        return new File(destPath);
    }

    private Bitmap compressBitmap(Bitmap bitmap, long size) {
        int quality = 100;
        //压缩后bitmap流对象baos
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        //对bitmap流对象baos进行压缩，编码格式JPEG、压缩质量(0~100)、压缩后输出流baos
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        //对压缩后的bitmap流对象baos进行大小判断
        while ((baos.toByteArray().length / 1024) > size) {
            //对压缩流对象进行清空
            baos.reset();

            //编码格式JPEG、压缩质量(0~100)、压缩后输出流baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

            //对下次压缩的质量进行递减
            quality -= 10;
        }

        //压缩后的byte数组
        byte[] bytes = baos.toByteArray();

        //解析压缩后的byte数组
        return BitmapFactory.decodeStream(new ByteArrayInputStream(bytes), null, null);
    }

    /**
     * Asks for temporary upload credentials and, on success, uploads the file at path under the
     * server's fileUrl folder with imgName as the last segment.
     */
    public void getCosToken(String path, String imgName) {
        mLoginRepo.getCosToken("300003", "52").subscribe(new ResponseSubscriber<CompletionBean>(this) {
            @Override
            public void onSuccess(CompletionBean res) {
                if (res.success) {
                    String secretId = res.data.secretId;
                    String secretKey = res.data.secretKey;
                    String sessionToken = res.data.token;
                    String keyTime = res.data.keyTime;
                    // keyTime is read as "start;end" and split at the first semicolon; for
                    // example, "100;200" gives start 100 and end 200. A value with no ';' makes
                    // substring throw.
                    long startTime = Long.parseLong(keyTime.substring(0, keyTime.indexOf(";")));
                    long endTime = Long.parseLong(keyTime.substring(keyTime.indexOf(";") + 1));
                    String region = res.data.bucketArea;
                    String bucket = res.data.bucketName;
                    // The same key is used for the upload and, after success, for the address
                    // stored in the list.
                    String cosPath = res.data.fileUrl + "/" + imgName;
                    CosUploadHelper.uploadFile(secretId, secretKey, sessionToken, endTime, startTime, region, bucket, cosPath,
                            path, context, new CosUploadHelper.UploadCallBack() {
                                @Override
                                public void success() {
                                    // Once the upload succeeds, the address joins selImageList.
                                    // The adapter refresh is posted with runOnUiThread so it runs
                                    // on the main thread whichever thread calls success.
                                    ImageItem image = new ImageItem("https://img.pics.example/" + cosPath);
                                    selImageList.add(image);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.setImages(selImageList);
                                        }
                                    });
                                    // The list has just grown, so the blue branch is the one taken
                                    // here.
                                    if (selImageList.size() == 0){
                                        tvComplete.setBackgroundResource(R.drawable.bg_round_c4c4c4_25dp);
                                    }else {
                                        tvComplete.setBackgroundResource(R.drawable.bg_round_2088e7_25dp);
                                    }
                                }

                                // A failed upload leaves the list unchanged and shows nothing to
                                // the user.
                                @Override
                                public void fail() {
                                }
                            });
                } else {
                    // When the credential request is rejected, the server's errorMsg is shown and
                    // no upload starts.
                    ToastUtil.showToast(res.errorMsg);
                }
            }
        });
    }
    @Override
    public void setListener() {
    }

    /**
     * Copies every address into an array and opens ImgViewPagerActivity at the tapped position
     * with type 0. The result returns as request 108, and onActivityResult rebuilds the list from
     * it.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (selImageList != null && selImageList.size() > 0) {
            String[] imgArry = new String[selImageList.size()];
            for (int i = 0; i < selImageList.size(); i++) {
                imgArry[i] = selImageList.get(i).pictureAddress;
            }
            Intent intent = new Intent(CompletionPhotoActivity.this, ImgViewPagerActivity.class);
            intent.putExtra("imgList", imgArry);
            intent.putExtra("position", position);
            intent.putExtra("type",0);
            startActivityForResult(intent, 108);
        }
    }

    @Override
    public void deleteClick(int position) {
        // Positions outside the list are ignored; otherwise the item is removed, the adapter is
        // refreshed and the button colour is recalculated.
        if (selImageList != null && selImageList.size() > position) {
            selImageList.remove(position);
            adapter.setImages(selImageList);
            if (selImageList.size() == 0){
                tvComplete.setBackgroundResource(R.drawable.bg_round_c4c4c4_25dp);
            }else {
                tvComplete.setBackgroundResource(R.drawable.bg_round_2088e7_25dp);
            }
        }
    }

    @Override
    public void addClick() {
        // Permissions are requested in a chain: camera first, then read and write storage, then,
        // on Android 11 and above, all-files access. A partial grant shows a toast, a denial does
        // nothing, and capture starts only once every step passes.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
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
                                //申请读写权限
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .interceptor(new PermissionInterceptor())
                                .unchecked()
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (!all) {
                                            ToastUtil.showToast("未开启文件访问权限");
                                            return;
                                        }
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            //先判断有没有权限 ，没有就在这里进行权限的申请
                                            if (!Environment.isExternalStorageManager()) {
                                                //申请权限
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                                // Opening the settings screen does not resume
                                                // capture; the next tap on add finds the permission
                                                // granted and goes on to the camera.
                                                startActivity(intent);
                                            } else {
                                                //有权限了，去放肆吧。
                                                autoObtainCameraPermission();
                                            }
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
     * 调用相机拍照
     */
    private void autoObtainCameraPermission() {
        // A file Uri is used below API 24. From API 24 a FileProvider content Uri is used, because
        // passing file Uris to another app fails there; the authority string must match the app's
        // declared provider.
        if (PhotoUtils.hasSdcard()) {
            imageUri = Uri.fromFile(captureFile);
            //通过FileProvider创建一个content类型的Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, "com.ixrara.runfast.driver.fileProvider", captureFile);
            }
            PhotoUtils.takePicture(this, imageUri, CAMERA);
        } else {
            ToastUtil.showToast("设备没有SD卡！");
        }
    }
}
