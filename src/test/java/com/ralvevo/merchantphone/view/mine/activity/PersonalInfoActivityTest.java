/*
 * Tests the profile screen against the test backend. A new avatar, from the camera or from the
 * gallery, must be uploaded and saved both on the server and in the local user store. A picked
 * file that does not decode must be refused. A name changed on its own screen must appear when the
 * profile resumes. newAvatar plays both the app's source dialog and the system's answer to the
 * request it starts. serverAvatar reads the server's view through the token check, and
 * storedAvatar reads the local database, so each test compares the two.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiAddress;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.mine.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    private BackendServer mServer;
    /**
     * Token of the signed-in user, used both for server queries and for the local database lookup.
     */
    private String mToken;

    @Before
    public void setUp() {
        mServer = TestSupport.server();
        mToken = TestSupport.signIn().getData().getToken();
        // storage granted at startup: the app's folders exist
        SpUtil.saveBoolean("keyGrantedStorage", true);
        MerchantPhoneApp.getInstance().initFiles();
    }

    /** Picks the source in the app's dialog; the camera or gallery answers as the system's would. */
    private void newAvatar(Activity screen, int source, byte[] image) throws Exception {
        // Opens the source dialog; tapping an entry in it starts a request for a result, which is
        // then taken off the queue.
        Screens.tap(screen, R.id.ll_personal_info_avatar);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(source));
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Intent result = null;
        // A capture request carries its output uri, so the image is written straight to the file
        // behind it and no result data is returned, as a camera does.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            Files.write(Screens.providerFile(request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toPath(), image);
        } else {
            // A gallery pick instead returns a file uri as the result's data; the file lives in
            // the app's cache directory.
            File picked = new File(screen.getCacheDir(), "DCIM_0001.png");
            Files.write(picked.toPath(), image);
            result = new Intent().setData(Uri.fromFile(picked));
        }
        // Delivers the result to the screen as if the started activity had returned OK.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    private String serverAvatar() {
        // The greedy pattern keeps only the userAvatar value; for a reply containing
        // "userAvatar":"/f/a.png" it yields /f/a.png. If nothing matches, the whole reply comes
        // back unchanged.
        return Screens.post(CommonApiAddress.URL_CHECK_TOKEN, mToken, "").replaceAll(".*\"userAvatar\":\"([^\"]*)\".*", "$1");
    }

    private String storedAvatar() {
        return UserService.getInstance().queryUserByToken(mToken).getUserAvatar();
    }

    @Test
    public void avatarFromCameraThenGalleryIsUploadedAndStored() throws Exception {
        PersonalInfoActivity screen = Screens.open(PersonalInfoActivity.class);
        assertEquals("13800000001", Screens.text(screen, R.id.tv_personal_info_phone_number));
        // Avatar before any change, so each later step can show it was replaced or kept.
        String seedAvatar = serverAvatar();

        newAvatar(screen, R.id.tv_merchant_phone_dialog_pick_photo_take, mServer.file("img-car"));
        TestSupport.waitFor(() -> "头像上传成功".equals(Screens.toast()));
        String fromCamera = serverAvatar();
        assertNotEquals(seedAvatar, fromCamera);
        // The server holds the uploaded file under the last path segment of the new avatar url.
        assertNotNull(mServer.file(fromCamera.substring(fromCamera.lastIndexOf('/') + 1)));
        assertEquals(fromCamera, storedAvatar());

        newAvatar(screen, R.id.tv_merchant_phone_dialog_pick_photo_select, mServer.file("img-garbage"));
        // After the gallery pick, the local store is polled until it changes, and it must then
        // agree with the server.
        TestSupport.waitFor(() -> !fromCamera.equals(storedAvatar()));
        assertEquals(serverAvatar(), storedAvatar());
    }

    /** Decoded for real: a picked file that is no image is not uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickThatIsNoImageIsNotUploaded() throws Exception {
        PersonalInfoActivity screen = Screens.open(PersonalInfoActivity.class);
        String seedAvatar = serverAvatar();
        newAvatar(screen, R.id.tv_merchant_phone_dialog_pick_photo_select, "no image".getBytes());
        // Only idling is needed before reading the toast, since a failed decode gives up before
        // any upload.
        Screens.idle();
        assertEquals("图片上传失败，请重试", Screens.toast());
        assertEquals(seedAvatar, serverAvatar());
    }

    @Test
    public void nameChangedThroughItsEntryShowsOnReturn() {
        // Kept as a controller so the profile can later be paused and resumed, as happens on
        // returning from the name screen.
        ActivityController<PersonalInfoActivity> info = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        assertEquals("王经理", Screens.text(info.get(), R.id.tv_personal_info_user_name));
        Screens.tap(info.get(), R.id.ll_personal_info_user_name);
        TestSupport.started(ChangeNameActivity.class);

        // Opened with a plain intent; the started intent was only checked for its target.
        ChangeNameActivity change = Screens.open(ChangeNameActivity.class);
        Screens.type(change, R.id.et_change_name_content, "   ");
        Screens.tap(change, R.id.tv_title_bar_right);
        assertEquals("名字不能为空", Screens.toast());
        // Surrounding spaces are dropped: both the server and the profile label end up with the
        // trimmed name.
        Screens.type(change, R.id.et_change_name_content, " 王总 ");
        Screens.tap(change, R.id.tv_title_bar_right);
        Screens.waitIdling(change::isFinishing);
        assertEquals("名字修改成功", Screens.toast());
        assertTrue(Screens.post(CommonApiAddress.URL_CHECK_TOKEN, mToken, "").contains("\"name\":\"王总\""));
        // Pausing and resuming makes the profile show the new name, with no restart.
        info.pause().resume();
        assertEquals("王总", Screens.text(info.get(), R.id.tv_personal_info_user_name));
    }
}
