/*
 * Robolectric tests that open the repair-order detail screen against the server from TestSupport,
 * check the fields it shows, then edit and submit and read the stored order back from that server.
 * setUp signs in and builds the image folder before each test. The open helper starts the activity
 * with the order id extra and steps the main looper 1 ms at a time until the loading dialog is
 * gone and the expected images are in. It then moves the clock a second so the add tile appears.
 * Helpers from NewRepairActivityTest pick error types, feed photos and find grid tiles.
 */
package com.ralvevo.merchantphone.view.repair.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhoneErrorTypeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static com.ralvevo.merchantphone.TestSupport.click;
import static com.ralvevo.merchantphone.view.repair.activity.NewRepairActivityTest.pickErrorType;
import static com.ralvevo.merchantphone.view.repair.activity.NewRepairActivityTest.pickUnreadable;
import static com.ralvevo.merchantphone.view.repair.activity.NewRepairActivityTest.takePhoto;
import static com.ralvevo.merchantphone.view.repair.activity.NewRepairActivityTest.tile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepairProgressDetailActivityTest {
    /**
     * Returned by TestSupport.server(); tests read saved orders and uploaded file bytes back from
     * it by id, and one test holds its monitor to delay its answers.
     */
    private BackendServer mServer;
    /**
     * Replaced by each open call; grid() and text() always read whichever activity was opened
     * last.
     */
    private RepairProgressDetailActivity mActivity;

    @Before
    public void setUp() {
        mServer = TestSupport.server();
        TestSupport.signIn();
        // the app makes its image folder at startup once storage may be used
        SpUtil.saveBoolean("keyGrantedStorage", true);
        MerchantPhoneApp.getInstance().initFiles();
    }

    @Test
    public void returnedOrderShowsItsImageAndIsEditedAndSaved() throws Exception {
        // ord-005 is expected to carry one image, so open waits for it and then checks that the
        // grid holds 2 tiles: the image plus the add tile.
        open("ord-005", 1);
        assertEquals("GAR20200001", text(R.id.tv_repair_progress_detail_device_no));
        assertEquals("智能垃圾亭G1", text(R.id.tv_repair_progress_detail_device_name));
        assertEquals("垃圾亭", text(R.id.tv_repair_progress_detail_device_type));
        assertEquals("阳光花园物业", text(R.id.tv_repair_progress_detail_customer_name));
        assertEquals("王经理", text(R.id.et_repair_progress_detail_reporter_name));
        assertEquals("13800000001", text(R.id.et_repair_progress_detail_reporter_phone));
        assertEquals("桶盖关不上", text(R.id.et_repair_progress_detail_description));
        assertEquals("桶盖无法关闭", text(R.id.tv_repair_progress_detail_error_type));
        // the order's image as the stand-in serves it (120 x 90), then the add tile
        Bitmap shown = ((RoundedDrawable) ((ImageView) tile(mActivity, R.id.gv_repair_progress_detail_images, 0)).getDrawable()).getSourceBitmap();
        assertEquals(120, shown.getWidth());

        // the error types may come in after the order
        TestSupport.waitFor(() -> {
            click(mActivity.findViewById(R.id.tv_repair_progress_detail_error_type));
            return ShadowDialog.getLatestDialog() instanceof MerchantPhoneErrorTypeDialog;
        });
        // Index 4, the fifth type, is the one the server later stores as F05.
        pickErrorType(4);
        assertEquals("称重异常", text(R.id.tv_repair_progress_detail_error_type));
        ((TextView) mActivity.findViewById(R.id.et_repair_progress_detail_description)).setText("桶盖合页断裂");
        // Searching from the window root finds the first view with that id; with a single image
        // tile ahead of the add tile, this is the image's delete button.
        click(tile(mActivity, R.id.gv_repair_progress_detail_images, 0).getRootView()
                .findViewById(R.id.iv_repair_upload_image_delete));
        // 2 tiles minus the deleted image leaves only the add tile.
        assertEquals(1, grid().getAdapter().getCount());
        // takePhoto returns the file it fed in, so its bytes can be compared with the upload
        // below.
        File photo = takePhoto(mActivity, R.id.gv_repair_progress_detail_images);
        assertEquals(2, grid().getAdapter().getCount());

        click(mActivity.findViewById(R.id.tv_repair_progress_detail_submit));
        // Success shows as a toast, so the wait covers the whole upload-and-save round trip.
        TestSupport.waitFor(() -> "工单修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is checked for finishing only after the clock has moved a second past the
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(mActivity.isFinishing());
        JsonObject order = mServer.order("ord-005");
        assertEquals("UIED", order.get("orderStatus").getAsString());
        assertEquals("桶盖合页断裂", order.get("represent").getAsString());
        assertEquals("F05", order.get("failureCode").getAsString());
        JsonArray images = order.getAsJsonArray("resources");
        // Only one resource remains: the deleted image is gone, and the new photo's id fetches
        // bytes equal to the photo file.
        assertEquals(1, images.size());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), mServer.file(images.get(0).getAsString()));

        // opened again, the order shows the edit
        open("ord-005", 1);
        assertEquals("桶盖合页断裂", text(R.id.et_repair_progress_detail_description));
        assertEquals("称重异常", text(R.id.tv_repair_progress_detail_error_type));
    }

    @Test
    public void anOrderTakenOnMeanwhileOrWithoutDescriptionIsNotSaved() throws Exception {
        // ord-006 has no image, so open waits only for the loading dialog and then expects the add
        // tile alone.
        open("ord-006", 0);
        ((TextView) mActivity.findViewById(R.id.et_repair_progress_detail_description)).setText("");
        click(mActivity.findViewById(R.id.tv_repair_progress_detail_submit));
        // An empty description is refused with no wait, so the toast can be read straight after
        // the click.
        assertEquals("请输入设备故障描述", ShadowToast.getTextOfLatestToast());

        ((TextView) mActivity.findViewById(R.id.et_repair_progress_detail_description)).setText("二号桶不称重");
        // Changes the order on the server after the screen loaded it, so the submit below meets a
        // status the server will not let be edited.
        mServer.advanceOrder("ord-006");
        click(mActivity.findViewById(R.id.tv_repair_progress_detail_submit));
        TestSupport.waitFor(() -> "当前工单状态不可修改".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open and the stored description keeps its earlier value.
        assertFalse(mActivity.isFinishing());
        assertEquals("二号桶异常", mServer.order("ord-006").get("represent").getAsString());
    }

    /** A picked file that is no picture is neither shown nor uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeReadIsNotAdded() throws Exception {
        open("ord-006", 0);
        // Native graphics mode is needed here because Robolectric's legacy mode turns any bytes
        // into a bitmap, so an unreadable file would still be added.
        pickUnreadable(mActivity, R.id.gv_repair_progress_detail_images);
        // The count stays at 1: only the add tile.
        assertEquals(1, grid().getAdapter().getCount());
    }

    /** An image that comes in after the add tile goes before it: the add tile stays last. */
    @Test
    public void anImageComingInAfterTheAddTileGoesBeforeIt() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairProgressDetailActivity.class)
                .putExtra("keyRepairProgressUUID", "ord-005");
        // Frames are paused as in open, so the clock moves only through the idleFor calls.
        ShadowChoreographer.setPaused(true);
        // the stand-in, held, answers the order and its image only after the add tile is in
        synchronized (mServer) {
            mActivity = Robolectric.buildActivity(RepairProgressDetailActivity.class, intent).setup().get();
            // While the server is held, a second passes beyond the 850 ms add tile delay, so the
            // grid shows that tile alone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, grid().getAdapter().getCount());
        }
        // Once the server is released, each pass moves the clock 1 ms and sleeps 20 ms so the
        // server can answer, for up to 10 s of wall time.
        long end = System.currentTimeMillis() + 10000;
        while (grid().getAdapter().getCount() < 2) {
            assertTrue("image not shown in 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            Thread.sleep(20);
        }
        ShadowChoreographer.setPaused(false);
        // Tile 0 being the 120-wide image proves it was put ahead of the add tile, not after it.
        Bitmap shown = ((RoundedDrawable) ((ImageView) tile(mActivity, R.id.gv_repair_progress_detail_images, 0)).getDrawable()).getSourceBitmap();
        assertEquals(120, shown.getWidth());
    }

    /** Opens the order as its list row does, once its images and then the add tile are shown. */
    private void open(String uuid, int images) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairProgressDetailActivity.class)
                .putExtra("keyRepairProgressUUID", uuid);
        // Frames only as the test moves the clock, a millisecond a step, until the order and its
        // images are in: else the loading spinner's endless animation runs the clock past the add
        // tile's 850 ms delay before the images have come in, which a device does not do.
        ShadowChoreographer.setPaused(true);
        mActivity = Robolectric.buildActivity(RepairProgressDetailActivity.class, intent).setup().get();
        // A wall-clock limit is used because the looper clock moves only 1 ms per pass.
        long end = System.currentTimeMillis() + 10000;
        // Loops while the loading dialog shows or fewer images than expected are in; when images
        // is 0, only the dialog matters.
        while (ShadowDialog.getLatestDialog().isShowing() || grid().getAdapter().getCount() < images) {
            assertTrue("order not shown in 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            // The sleep gives the server real time to answer; idleFor alone moves only the
            // looper's clock.
            Thread.sleep(20);
        }
        ShadowChoreographer.setPaused(false);
        // the add tile comes 850 ms after the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The add tile makes the count one more than the images.
        assertEquals(images + 1, grid().getAdapter().getCount());
    }

    private GridView grid() {
        return mActivity.findViewById(R.id.gv_repair_progress_detail_images);
    }

    /**
     * Reads any TextView-based field, EditTexts included, as a String.
     */
    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }
}
