/*
 * Robolectric tests of NewRepairActivity, the form that opens a repair order. They cover loading
 * its error types and device serials, serial suggestions, photos taken with the camera or picked
 * from the gallery, the tip for each missing entry, and the new order shown in the repair tab.
 * setUp marks storage as granted and creates the image folder before any activity is built, since
 * photo saving needs that folder. The static helpers for the type dialog and the image grid work
 * on any activity passed in, so other tests in this package can call them.
 */
package com.ralvevo.merchantphone.view.repair.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.bean.repair.LoadRepairProgressBean;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiError;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.MainActivity;
import com.ralvevo.merchantphone.view.ScannerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import static com.ralvevo.merchantphone.TestSupport.click;
import static com.ralvevo.merchantphone.TestSupport.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewRepairActivityTest {
    private BackendServer mServer;
    private Activity mActivity;

    @Before
    public void setUp() {
        // The server and sign-in come first so the form's startup requests are answered by this
        // server.
        mServer = TestSupport.server();
        TestSupport.signIn();
        // the app makes its image folder at startup once storage may be used
        SpUtil.saveBoolean("keyGrantedStorage", true);
        // Runs the folder creation that startup would run, now that the storage flag is set.
        MerchantPhoneApp.getInstance().initFiles();
    }

    @Test
    public void orderWithATakenAndAPickedPhotoIsSubmittedAndListedAsNew() throws Exception {
        // windowFocusChanged(true) gives the window focus as a shown screen would have, which the
        // serial field's suggestions rely on here.
        mActivity = Robolectric.buildActivity(NewRepairActivity.class).setup().windowFocusChanged(true).get();
        AutoCompleteTextView serial = mActivity.findViewById(R.id.actv_new_repair_device_no);
        // Waits for both startup loads: the default error type appears in the type field, and
        // eight serials fill the suggestion adapter.
        TestSupport.waitFor(() -> "无法启动".equals(text(R.id.tv_new_repair_error_type)) && serial.getAdapter().getCount() == 8);
        // Suggestions drop down only over a shown window, which Robolectric leaves hidden: shown
        // as the window manager would for the typing only (a shown window keeps redrawing the
        // loading dialog's endless animation).
        appVisible(serial, true);
        serial.requestFocus();
        serial.setText("CAR2020");
        TestSupport.waitFor(serial::isPopupShowing);
        // only the serials holding the typed text are offered
        assertEquals(4, serial.getAdapter().getCount());
        // Position 1 of the filtered suggestions is the second CAR serial, which completion copies
        // into the field.
        serial.setListSelection(1);
        serial.performCompletion();
        assertEquals("CAR20200002", serial.getText().toString());
        // Hidden again at once, before the type dialog or any upload dialog shows.
        appVisible(serial, false);

        click(mActivity.findViewById(R.id.tv_new_repair_error_type));
        // Row 2 of the dialog is the type the server knows as failure code F03, checked on the
        // order below.
        pickErrorType(2);
        assertEquals("清扫刷损坏", text(R.id.tv_new_repair_error_type));
        ((TextView) mActivity.findViewById(R.id.et_new_repair_reporter_name)).setText("赵工");
        ((TextView) mActivity.findViewById(R.id.et_new_repair_device_description)).setText("主刷电机异响");

        // The taken photo fills tile 0, so the add tile for the gallery pick moves to position 1.
        File taken = takePhoto(mActivity, R.id.gv_new_repair_images);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        // A blank 640 by 480 JPEG in the cache folder plays the gallery's picture.
        photo(picked, 640, 480);
        click(tile(mActivity, R.id.gv_new_repair_images, 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_merchant_phone_dialog_pick_photo_select));
        // getNextStartedActivity takes the gallery intent off the queue so the result can be
        // matched to it.
        Intent gallery = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(mActivity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Two image tiles plus the add tile.
        assertEquals(3, ((GridView) mActivity.findViewById(R.id.gv_new_repair_images)).getAdapter().getCount());

        click(mActivity.findViewById(R.id.tv_new_repair_submit));
        // A successful submit finishes the screen, so this waits for that rather than for the
        // toast.
        TestSupport.waitFor(mActivity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // the new order heads the all and the new lists of the repair tab, and its row opens it
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("keySetMainTag", "2");
        // A new MainActivity on tag "2" loads the orders fresh, including the one just submitted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // firstRow looks at position 1 because position 0 is the list's refresh header.
        TestSupport.waitFor(() -> firstRow(activity, R.id.ptrlv_device_repair_all) && firstRow(activity, R.id.ptrlv_device_repair_submit));
        ((PullToRefreshListView) activity.findViewById(R.id.ptrlv_device_repair_submit)).getRefreshableView().performItemClick(null, 1, 1);
        // The detail screen's uuid extra is the key into the server's orders.
        JsonObject order = mServer.order(started(RepairProgressDetailActivity.class).getStringExtra("keyRepairProgressUUID"));
        assertEquals("UIED", order.get("orderStatus").getAsString());
        assertEquals("F03", order.get("failureCode").getAsString());
        assertEquals("赵工", order.get("name").getAsString());
        JsonArray images = order.getAsJsonArray("resources");
        assertEquals(2, images.size());
        // The first resource must be the taken photo's bytes, stored unchanged by the server.
        assertArrayEquals(Files.readAllBytes(taken.toPath()), mServer.file(images.get(0).getAsString()));
        // The second resource is the picked picture, stored under a name of its own.
        assertFalse(images.get(1).getAsString().equals(images.get(0).getAsString()));
    }

    @Test
    public void eachMissingEntryShowsItsTip() {
        // created only, not idled: the error types have not come in yet
        mActivity = Robolectric.buildActivity(NewRepairActivity.class).create().get();
        TextView serial = mActivity.findViewById(R.id.actv_new_repair_device_no);
        TextView description = mActivity.findViewById(R.id.et_new_repair_device_description);
        serial.setText("CAR20200001");
        description.setText("无法启动");
        submitShows("请选择故障类型");

        // Once the default type arrives, the later submits get past the type check to the serial
        // and description checks.
        TestSupport.waitFor(() -> "无法启动".equals(text(R.id.tv_new_repair_error_type)));
        serial.setText("");
        submitShows("请输入设备编号");
        serial.setText("CAR20200001");
        // A lone space counts as no description.
        description.setText(" ");
        submitShows("请输入故障描述");

        // a serial the merchant has no device under is refused and the form stays
        serial.setText("XYZ123");
        description.setText("无法启动");
        // This serial passes the form's own checks, so the refusal comes from the server after
        // submitting.
        click(mActivity.findViewById(R.id.tv_new_repair_submit));
        TestSupport.waitFor(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mActivity.isFinishing());
    }

    @Test
    public void serialComesFromTheStartingScreenOrAScan() {
        // A screen that starts the form can pass the serial in this extra; it fills the field
        // before any typing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewRepairActivity.class).putExtra("keyDeviceInfoSerial", "GAR20200003");
        mActivity = Robolectric.buildActivity(NewRepairActivity.class, intent).setup().get();
        assertEquals("GAR20200003", text(R.id.actv_new_repair_device_no));
        click(mActivity.findViewById(R.id.iv_new_repair_scanner));
        Intent scan = started(ScannerActivity.class);
        // A scan result replaces whatever serial is in the field.
        shadowOf(mActivity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "CAR20200003"));
        assertEquals("CAR20200003", text(R.id.actv_new_repair_device_no));
    }

    /** With no error types to offer none is chosen, and the form asks for one instead of failing. */
    @Test
    public void noErrorTypesLeaveTheTypeToChoose() {
        // The server's type list is cleared before the activity exists, so its first load gets an
        // empty list.
        ReflectionHelpers.<List<?>>getField(mServer, "mFailureTypes").clear();
        mActivity = Robolectric.buildActivity(NewRepairActivity.class).setup().get();
        // Waits for the loading dialog to close, which marks the type load as handled.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // An empty list must not be reported as a server error.
        assertNotEquals(CommonApiError.ERROR_SERVER, ShadowToast.getTextOfLatestToast());
        ((TextView) mActivity.findViewById(R.id.actv_new_repair_device_no)).setText("CAR20200001");
        ((TextView) mActivity.findViewById(R.id.et_new_repair_device_description)).setText("无法启动");
        submitShows("请选择故障类型");
    }

    /** A picked file that is no picture is neither shown nor uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeReadIsNotAdded() throws Exception {
        mActivity = Robolectric.buildActivity(NewRepairActivity.class).setup().get();
        TestSupport.waitFor(() -> "无法启动".equals(text(R.id.tv_new_repair_error_type)));
        pickUnreadable(mActivity, R.id.gv_new_repair_images);
        // Only the add tile remains, so nothing was added for the unreadable file.
        assertEquals(1, ((GridView) mActivity.findViewById(R.id.gv_new_repair_images)).getAdapter().getCount());
    }

    private void submitShows(String tip) {
        // The tip must show as soon as submit is tapped, without idling or waiting.
        click(mActivity.findViewById(R.id.tv_new_repair_submit));
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
    }

    private static boolean firstRow(Activity activity, int listId) {
        PullToRefreshListView view = activity.findViewById(listId);
        // Null until the repair tab's lists exist in the new activity.
        Object first = view == null ? null : view.getRefreshableView().getItemAtPosition(1);
        return first instanceof LoadRepairProgressBean.DataBean.ContentsBean
                && "主刷电机异响".equals(((LoadRepairProgressBean.DataBean.ContentsBean) first).getRepresent());
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    private static void appVisible(View view, boolean visible) {
        // Calls the window root's hidden visibility method through reflection, as the window
        // manager would.
        ReflectionHelpers.callInstanceMethod(view.getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, visible));
        // Idling lets the window act on its new visibility, so suggestions can open or close.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void photo(File file, int width, int height) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank bitmap of the given size, written as JPEG at quality 90, gives a readable
            // picture of known dimensions.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Picks a row of the error type dialog that is showing. */
    static void pickErrorType(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.rv_dialog_select_error_type_content);
        // A RecyclerView binds no rows until measured and laid out, so without this pass no view
        // holder is found for the row.
        types.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 480, 800);
        click(types.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_item_select_error_type_content));
        // Picking a type must close the dialog.
        assertFalse(dialog.isShowing());
    }

    /**
     * Taps the add tile of the image grid, takes a photo as the camera app would (into the
     * screen's EXTRA_OUTPUT) and waits for its upload: the photo's slot file.
     */
    static File takePhoto(Activity activity, int gridId) throws Exception {
        GridView grid = activity.findViewById(gridId);
        // The add tile is always the grid's last position.
        click(tile(activity, gridId, grid.getAdapter().getCount() - 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_merchant_phone_dialog_pick_photo_take));
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // FileProvider's path "external" is the external storage root
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is handed a content Uri of the app's own provider, not a plain file path.
        assertEquals(activity.getPackageName() + ".provider", output.getAuthority());
        // For example an output path "/external/a/b.jpg" maps to "a/b.jpg" under the external
        // storage folder.
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        // The picture is written to the file before the result comes back, as a camera app would.
        photo(file, 1600, 1200);
        // The result carries no data; the screen reads the file it named in EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // The upload dialog closing marks the photo as uploaded and added.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return file;
    }

    /** Picks a file that is no picture from the gallery through the add tile: the tip it shows. */
    static void pickUnreadable(Activity activity, int gridId) throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        // Text bytes under a .jpg name, so only decoding can tell it is not a picture.
        Files.write(picked.toPath(), "not a picture".getBytes());
        GridView grid = activity.findViewById(gridId);
        click(tile(activity, gridId, grid.getAdapter().getCount() - 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_merchant_phone_dialog_pick_photo_select));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Idling runs the handling of the picked file on the main looper before the toast is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片上传失败，请重试", ShadowToast.getTextOfLatestToast());
        // The failed pick must leave no dialog open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The image tile at this position, as the grid shows it (its delete icon is a sibling). */
    static View tile(Activity activity, int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        // The tile is rendered fresh and its image view returned, since that view takes the tap.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.riv_repair_upload_images);
    }
}
