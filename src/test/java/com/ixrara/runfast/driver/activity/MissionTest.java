/*
 * Robolectric tests for the mission map, the completion-photo screen, the document screen and the
 * image preview, run against the fake server inherited from AppTest. They check what each screen
 * shows, which screens it starts and what reaches the server. Each test logs in and starts its
 * screen through start, then plays the system's part by hand: camera and picker answers through
 * receiveResult, the all-files setting through the AppOpsManager mode, and popups through the
 * latest PopupWindow. Photos are written by jpeg into external storage before the camera's answer
 * is delivered, so allowFiles must run before any screen that stores files.
 */
package com.ixrara.runfast.driver.activity;

import static com.ixrara.runfast.driver.activity.TransferTest.list;
import static com.ixrara.runfast.driver.activity.TransferTest.locateAt;
import static com.ixrara.runfast.driver.activity.TransferTest.order;
import static com.ixrara.runfast.driver.activity.TransferTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrara.runfast.driver.AppTest;
import com.ixrara.runfast.driver.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Mission map, completion photos, ID documents and the image preview, each from the intent its code reads. */
public class MissionTest extends AppTest {

    @Test
    public void missionMapShowsTheDriverAndNumberedPointsAndRefreshes() {
        // The location is set before the screen starts, so the first marker, the driver's, is
        // expected at this latitude further down.
        locateAt(30.6580, 104.0660);
        logIn();
        MissionMapActivity map = start(MissionMapActivity.class, null);
        RecyclerView rows = map.findViewById(R.id.rv_mission_order);
        // to fetch: 1013, 1014, 1027; to deliver: 1015, 1016, 1028, 1029
        waitUntil(() -> rows.getAdapter().getItemCount() == 7);
        // Row 0 is the first order to fetch, numbered from 1. Row 3 is the first order to deliver,
        // placed after the three orders to fetch.
        assertEquals("1", text(row(rows, 0), R.id.tv_order_num));
        assertEquals("待取", text(row(rows, 0), R.id.tv_order_state));
        assertEquals("待送", text(row(rows, 3), R.id.tv_order_state));
        TencentMap tencentMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        // the driver, then a shop and a customer for each order to fetch, a customer for each on its way
        assertEquals(1 + 3 * 2 + 4, tencentMap.getMarkers().size());
        // With three orders to fetch and four to deliver, the expected marker count is 1 + 3 * 2 +
        // 4 = 11, and the driver's marker comes first.
        assertEquals(30.6580, tencentMap.getMarkers().get(0).getPosition().latitude, 1e-6);

        // The order is moved to the done tab on the server, and idling lets the screen's refresh
        // drop it. That leaves six rows and 1 + 2 * 2 + 4 = 9 markers.
        order(server, "1013").put("tab", "done");
        idleFor(10);
        waitUntil(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals(1 + 2 * 2 + 4, tencentMap.getMarkers().size());

        // With 1013 gone, row 0 is 1014, an order to fetch, which opens OrderDetailActivity. Row 1
        // is 1027, which opens DeliveryOrderDetailActivity with orderType 1 and ORDERSTATUS "2".
        click(row(rows, 0).findViewById(R.id.tv_order_details));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1014", detail.getStringExtra("driver"));
        click(row(rows, 1).findViewById(R.id.tv_order_details));
        detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeliveryOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1027", detail.getStringExtra("driver"));
        assertEquals(1, detail.getIntExtra("orderType", 0));
        assertEquals("2", detail.getStringExtra("ORDERSTATUS"));
    }

    @Test
    public void completionPhotosAreTakenUploadedPreviewedAndSent() throws Exception {
        logIn();
        allowFiles();
        CompletionPhotoActivity photos = start(CompletionPhotoActivity.class, new Intent().putExtra("orderId", "1015"));
        RecyclerView tiles = photos.findViewById(R.id.ll_image_list);
        // Completing before any photo is taken must leave the screen open.
        click(photos.findViewById(R.id.tv_complete));
        assertFalse(photos.isFinishing());

        // without all-files access the add tile opens the system setting; once granted, the camera
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        // With the op set to MODE_IGNORED, tapping the add tile must send the user to the system
        // setting instead of the camera.
        click(row(tiles, 0).findViewById(R.id.ll_add_image));
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, shadowOf(photos).getNextStartedActivity().getAction());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Each photo adds one tile ahead of the add tile, so the count goes from one tile to two,
        // then to three.
        takePhoto(photos, row(tiles, 0));
        waitUntil(() -> tiles.getAdapter().getItemCount() == 2);
        takePhoto(photos, row(tiles, 1));
        waitUntil(() -> tiles.getAdapter().getItemCount() == 3);
        // The uploads land in the fake storage under the app's files folder, one file for each
        // photo taken.
        File[] stored = new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "cos/driver-1300000000/driver/1/complete").listFiles();
        assertEquals(2, stored.length);
        for (File f : stored) {
            // compressed to a JPEG of at most 100 KB before it went up
            assertTrue(f.getName().endsWith(".jpg") && f.length() / 1024 <= 100);
        }

        // the first tile opens the preview, which deletes it and hands back the other
        click(row(tiles, 0).findViewById(R.id.iv_image));
        // both keeps the two paths as the preview received them. After the first is deleted, only
        // both[1] should be sent when the screen completes.
        Intent previewIntent = shadowOf(photos).getNextStartedActivity();
        String[] both = previewIntent.getStringArrayExtra("imgList");
        // The preview is built from the captured intent rather than started by the framework, so
        // its result is handed back by hand through receiveResult.
        ImgViewPagerActivity preview = Robolectric.buildActivity(ImgViewPagerActivity.class, previewIntent).setup().get();
        click(preview.findViewById(R.id.title_right_textview));
        click(preview.findViewById(R.id.title_back_but));
        idleFor(1);
        assertTrue(preview.isFinishing());
        shadowOf(photos).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // One photo is left, plus the add tile.
        assertEquals(2, tiles.getAdapter().getItemCount());

        click(photos.findViewById(R.id.tv_complete));
        waitUntil(photos::isFinishing);
        assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(both[1]), order(server, "1015").get("completeImgs"));
    }

    @Test
    public void aLargePhotoIsCompressedUntilItFits() throws Exception {
        logIn();
        allowFiles();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        CompletionPhotoActivity photos = start(CompletionPhotoActivity.class, new Intent().putExtra("orderId", "1015"));
        RecyclerView tiles = photos.findViewById(R.id.ll_image_list);
        click(row(tiles, 0).findViewById(R.id.ll_add_image));
        Intent camera = shadowOf(photos).getNextStartedActivity();
        // A 1600x1200 noisy JPEG is far larger than the default 640x480 one. A stored file of at
        // most 100 KB therefore shows that the screen shrank it before the upload.
        jpeg(new File(Environment.getExternalStorageDirectory(), "uploadImage.jpeg"), 1600, 1200);
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(() -> tiles.getAdapter().getItemCount() == 2);
        File[] stored = new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "cos/driver-1300000000/driver/1/complete").listFiles();
        assertTrue(stored[0].length() / 1024 <= 100);
    }

    @Test
    public void documentsComeFromCameraAndAlbumAndAreRefusedUntilComplete() throws Exception {
        logIn();
        allowFiles();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        DocumentInformationActivity docs = start(DocumentInformationActivity.class, null);
        View complete = docs.findViewById(R.id.tv_complete);
        // The complete button stays disabled until the card's front has been read.
        assertFalse(complete.isEnabled());

        // the card's front from the camera, read by the OCR stand-in
        click(docs.findViewById(R.id.iv_card_front));
        click(popup().findViewById(R.id.tv_photos));
        Intent camera = shadowOf(docs).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // This writes the file the camera would produce, before the camera's answer is delivered.
        jpeg(new File(Environment.getExternalStorageDirectory(), "uploadImage.jpeg"));
        shadowOf(docs).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(complete::isEnabled);

        // no half photo yet: refused with the server's message
        click(complete);
        // The server refuses the documents and its message is shown as a toast, while the screen
        // stays open.
        waitUntil(() -> "请完善半身照".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(docs.isFinishing());

        // the half photo from the album (the system picker)
        ImageView selfie = docs.findViewById(R.id.iv_selfie_photo);
        // The drawable is captured so that a change of identity shows the picked image has been
        // loaded into the view.
        Drawable before = selfie.getDrawable();
        click(selfie);
        click(popup().findViewById(R.id.tv_album));
        Intent pick = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg"));
        // The album answer carries a file Uri in the cache folder, which is the data shape the
        // GET_CONTENT result has.
        shadowOf(docs).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitUntil(() -> selfie.getDrawable() != before);
        click(complete);
        waitUntil(docs::isFinishing);
        // The first saved documents record on the server. It should hold the name read from the
        // front, a half photo under driver/1/idcard/, and a front path other than the fixed
        // front.jpeg one.
        Map<String, Object> record = list(server, "documents").get(0);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("张大力", record.get("name"));
        assertTrue(record.get("halfPhoto").toString().startsWith("driver/1/idcard/"));
        assertNotEquals("driver/1/idcard/front.jpeg", record.get("idCardImageFront"));
        assertEquals("2020.01.01-2030.01.01", record.get("idCardExpire"));
    }

    @Test
    public void aDocumentImageKeepsItsSlotAndAnUnreadablePickIsSkipped() throws Exception {
        logIn();
        allowFiles();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        DocumentInformationActivity docs = start(DocumentInformationActivity.class, null);
        View complete = docs.findViewById(R.id.tv_complete);
        click(docs.findViewById(R.id.iv_card_front));
        click(popup().findViewById(R.id.tv_photos));
        Intent camera = shadowOf(docs).getNextStartedActivity();
        jpeg(new File(Environment.getExternalStorageDirectory(), "uploadImage.jpeg"));
        shadowOf(docs).receiveResult(camera, Activity.RESULT_OK, null);
        // the half photo tapped while the card's front is still on its way: the front is read all the same
        click(docs.findViewById(R.id.iv_selfie_photo));
        click(popup().findViewById(R.id.tv_album));
        // The album intent is kept and answered only after the completion attempt, to check that a
        // late answer is still handled.
        Intent pick = shadowOf(docs).getNextStartedActivity();
        waitUntil(complete::isEnabled);
        click(complete);
        waitUntil(() -> "请完善半身照".equals(ShadowToast.getTextOfLatestToast()));

        // a picked image that can't be read (gone from the album meanwhile)
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        shadowOf(docs).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        assertFalse(docs.isFinishing());
    }

    @Test
    public void previewPagesAndDeletesTheCurrentImage() {
        Intent intent = new Intent().putExtra("imgList", new String[] {"a.jpg", "b.jpg", "c.jpg"}).putExtra("position", 1);
        ImgViewPagerActivity preview = start(ImgViewPagerActivity.class, intent);
        // The title is the position counted from 1 over the total, so position 1 of three images
        // shows "2/3".
        assertEquals("2/3", text(preview, R.id.title_text));
        ((ViewPager) preview.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals("3/3", text(preview, R.id.title_text));
        // Deleting the current image, c.jpg, leaves a.jpg and b.jpg. The title then expects "1/2",
        // and going back returns that shortened list.
        click(preview.findViewById(R.id.title_right_textview));
        assertEquals("1/2", text(preview, R.id.title_text));
        click(preview.findViewById(R.id.title_back_but));
        idleFor(1);
        assertArrayEquals(new String[] {"a.jpg", "b.jpg"}, shadowOf(preview).getResultIntent().getStringArrayExtra("imgList"));

        // the last image deleted: the caller gets no list
        ImgViewPagerActivity single = start(ImgViewPagerActivity.class, new Intent().putExtra("imgList", new String[] {"a.jpg"}));
        // Deleting the only image finishes the preview at once with RESULT_OK and no result
        // intent.
        click(single.findViewById(R.id.title_right_textview));
        assertTrue(single.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
        assertNull(shadowOf(single).getResultIntent());

        // view mode has no delete action
        ImgViewPagerActivity view = start(ImgViewPagerActivity.class, new Intent().putExtra("imgList", new String[] {"a.jpg"}).putExtra("type", 1));
        // With type 1 the delete action in the title bar is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.title_right_textview).getVisibility());
    }

    // ---- helpers ----

    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        // The given extras are merged into an explicit intent for the screen; null extras leave
        // only the component. setup then drives the screen through create, start and resume until
        // it is visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A mounted storage and the camera and storage permissions granted. The app's FileProvider
     * keeps its roots for the process while each test has its own storage folder: it is set up
     * again for this one.
     */
    private static void allowFiles() throws Exception {
        // Writing uploadImage.jpeg into external storage needs that storage to report itself as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("emulated");
        // The provider's info is looked up from the manifest by its authority with GET_META_DATA,
        // so the re-created FileProvider reads its paths again and maps Uris into this test's
        // folders.
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.ixrara.runfast.driver.fileProvider", PackageManager.GET_META_DATA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The user's answer in the system setting of all-files access. */
    private static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        // The op is set for this app's uid and package, which is the pair the app checks.
        // MODE_IGNORED leads to the setting screen and MODE_ALLOWED to the camera.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** Taps the add tile and plays the camera: it writes the photo where the app asked. */
    private static void takePhoto(Activity activity, View addTile) throws Exception {
        click(addTile.findViewById(R.id.ll_add_image));
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output Uri must come from the app's FileProvider. The photo is still written to the
        // fixed external file, so the test relies on the provider mapping that Uri to the file.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ixrara.runfast.driver.fileProvider", output.getAuthority());
        jpeg(new File(Environment.getExternalStorageDirectory(), "uploadImage.jpeg"));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static File jpeg(File file) throws Exception {
        // 640x480 is the default size.
        return jpeg(file, 640, 480);
    }

    private static File jpeg(File file, int width, int height) throws Exception {
        // a noisy photo, too big for the upload as it is taken
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same pixels on every run. Random colours compress poorly, so the
        // JPEG stays large.
        java.util.Random noise = new java.util.Random(7);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, noise.nextInt());
            }
        }
        ImageIO.write(image, "jpeg", file);
        return file;
    }

    private static View popup() {
        // The latest popup must be showing; otherwise the tap that should have opened it did not.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out at 1080x4000 px so view holders exist for its rows. A
        // row outside that area has no holder, and the call would throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
