/*
 * Robolectric tests of the startup screen: the licence dialog on first run, the permission
 * requests, the token check that leads to the main or login screen, and the app-settings dialog
 * after a permanent refusal. Tests choose their path through the first-run flag in SpUtil, the
 * permissions granted in advance and the sign-in state on the test server. message reads a
 * dialog's text; nextStarted advances the main looper until the screen after the splash is started
 * and checks its class. imagesDir names the photo folder, which the tests delete first so its
 * presence afterwards shows startup made it.
 */
package com.ralvevo.merchantphone.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.database.entity.User;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {
    /**
     * The order the activity asks for permissions in; the agree-and-grant test checks each request
     * against this array in turn.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};

    @Before
    public void setUp() {
        // Only the server is started; each test decides itself whether a user is signed in.
        TestSupport.server();
    }

    @Test
    public void firstRunShowsLicenceDialog() {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // The licence dialog is shown from a posted callback, so the looper is run before the
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotNull(dialog.findViewById(R.id.btn_dialog_user_license_policy_agree));
        // reject: the app exits
        dialog.findViewById(R.id.btn_dialog_user_license_policy_reject).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Rejecting leaves the first-run flag unset, so the licence is asked again next time.
        assertFalse(SpUtil.getBoolean("keyFirstRunReflect"));
    }

    @Test
    public void storedTokenReachesMainThroughWhoami() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // three users signed in before this one: only the last three are kept
        for (int i = 0; i < 3; i++) {
            User old = new User();
            // Mobiles ending 0, 1 and 2 keep the three earlier users apart from the one signed in
            // next.
            old.setUserMobile("1370000000" + i);
            UserService.getInstance().updateIfExistOfInsert(old);
        }
        TestSupport.signIn();
        // With the flag set the licence dialog is skipped and startup goes straight to the token
        // check.
        SpUtil.saveBoolean("keyFirstRunReflect", true);
        imagesDir().delete();
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // the spinner was shown while whoami was asked (the answer may have closed it already)
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, loading.findViewById(R.id.iv_merchant_phone_dialog_loading).getVisibility());
        nextStarted(activity, MainActivity.class);
        // Four users were stored, three earlier ones plus the signed-in one, and three remain, the
        // signed-in one among them.
        assertEquals(3, UserService.getInstance().queryAllUsers().length);
        assertNotNull(UserService.getInstance().queryUserByPhone(TestSupport.SUPER_MOBILE));
        // storage was granted before the start: the photo folder is made all the same
        assertTrue(SpUtil.getBoolean("keyGrantedStorage"));
        assertTrue(imagesDir().isDirectory());
    }

    @Test
    public void firstRunAgreeGrantThenLogin() {
        imagesDir().delete();
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_user_license_policy_agree).performClick();
        // Agreeing sets the first-run flag before any permission is asked.
        assertTrue(SpUtil.getBoolean("keyFirstRunReflect"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.request_permission_message), message(ask));
        TestSupport.click(ask.findViewById(R.id.btn_merchant_phone_dialog_positive));
        // asked one at a time, each after the previous one was granted
        for (String permission : PERMISSIONS) {
            // Each request carries one permission, the next one in PERMISSIONS.
            assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            // The grant is recorded before the result callback so the activity's own permission
            // check agrees with the result it is handed.
            shadowOf(activity.getApplication()).grantPermissions(permission);
            activity.onRequestPermissionsResult(100, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        assertTrue(imagesDir().isDirectory());
        nextStarted(activity, LoginActivity.class);
    }

    @Test
    public void rejectedTokenLeadsToLogin() {
        // The token from sign-in is expired on the server, so the stored token is refused when
        // startup checks it.
        TestSupport.server().expireToken(TestSupport.signIn().getData().getToken());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SpUtil.saveBoolean("keyFirstRunReflect", true);
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // The loading dialog may be the latest one for a while, so the test waits for a showing
        // dialog carrying the out-of-date message.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && activity.getString(R.string.account_is_out_of_date_need_login).equals(message(ShadowDialog.getLatestDialog())));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_merchant_phone_dialog_single_positive).performClick();
        nextStarted(activity, LoginActivity.class);
    }

    /** On API 23 a refusal with "don't ask again" leads to the app-settings dialog too. */
    @Test
    public void refusedForGoodOnApi23LeadsToSettings() {
        SpUtil.saveBoolean("keyFirstRunReflect", true);
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_merchant_phone_dialog_positive));
        // The first request is kept so the retry can be shown to be a new request object.
        Object firstAsk = shadowOf(activity).getLastRequestedPermission();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 23 through reflection and restored in finally, so later tests run
        // on the real level even if an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            // still asking (rationale shown): the same permission is asked again
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
            activity.onRequestPermissionsResult(100, new String[]{PERMISSIONS[0]}, new int[]{PackageManager.PERMISSION_DENIED});
            assertNotSame(firstAsk, shadowOf(activity).getLastRequestedPermission());
            assertEquals(PERMISSIONS[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            // No rationale after a denial is how "don't ask again" looks, which leads to the
            // settings dialog instead of a retry.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], false);
            activity.onRequestPermissionsResult(100, new String[]{PERMISSIONS[0]}, new int[]{PackageManager.PERMISSION_DENIED});
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.go2_app_detail_page), message(settings));
        settings.findViewById(R.id.btn_merchant_phone_dialog_single_positive).performClick();
        // Its single button opens the app's details page in system settings and finishes the
        // startup screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_merchant_phone_dialog_message)).getText().toString();
    }

    /** The photo folder (external storage outlives a test here: tests delete it first). */
    private static File imagesDir() {
        MerchantPhoneApp app = MerchantPhoneApp.getInstance();
        return new File(new File(Environment.getExternalStorageDirectory(), app.getPackageName()),
                app.getMerchantPhoneConfigBean().getDirImages());
    }

    /** Waits through the splash delay for the next screen, which must be of the given class (the permission requests skipped). */
    static void nextStarted(Activity activity, Class<?> screen) {
        TestSupport.waitFor(() -> {
            // Each poll moves the main looper one second of fake time ahead, so the splash delay
            // passes within a few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).peekNextStartedActivity();
            // An intent with no component is taken off the queue and polling goes on, so only an
            // explicit screen intent ends the wait.
            if (next != null && next.getComponent() == null) {
                shadowOf(activity).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        TestSupport.started(screen);
    }
}
