/*
 * Robolectric tests of the login screen, which has an SMS code mode and a password mode that share
 * one phone field and one code-or-password field; fill writes both. Each test starts a fresh
 * server and a new LoginActivity without signing in. The tests cover a password login that stores
 * the token and user and opens the main screen, an SMS login with its 30 second countdown, the
 * screen's own checks in order, the server's refusals, and a user with no devices, who gets a
 * dialog whose button dials a number. Toasts, the stored keyLoginToken and started intents are
 * what the tests observe.
 */
package com.ralvevo.merchantphone.view.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.database.entity.User;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.network.CommonApiAddress;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.MainActivity;
import com.ralvevo.merchantphone.view.WebPageActivity;
import com.ralvevo.merchantphone.view.mine.activity.FindPassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer mServer;
    private LoginActivity mActivity;

    @Before
    public void setUp() {
        mServer = TestSupport.server();
        // Unlike the other screen tests, there is no signIn here, so the screen starts signed out.
        mActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginOpensMain() {
        // Without the ticked licence, submit stops at the check_user_licenses_first toast.
        tickLicence();
        // The screen starts in SMS mode; this switches it to password mode, so the second field
        // takes the password.
        TestSupport.click(view(R.id.tv_login_change_pass_login));
        fill(TestSupport.SUPER_MOBILE, TestSupport.SUPER_PASSWORD);
        TestSupport.click(view(R.id.btn_login_submit));
        // The token is stored when the login reply arrives asynchronously, so the test waits for
        // it to be non-empty before checking the toast and the user.
        TestSupport.waitFor(() -> !SpUtil.getString("keyLoginToken").isEmpty());
        assertEquals(text(R.string.login_success), ShadowToast.getTextOfLatestToast());
        User user = UserService.getInstance().queryUserByToken(SpUtil.getString("keyLoginToken"));
        assertEquals("王经理", user.getUserName());
        assertTrue(SpUtil.getBoolean("keyFirstRunReflect"));
        // Main looper time is moved 500 ms on before the main screen is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestSupport.started(MainActivity.class);
        assertTrue(mActivity.isFinishing());
        // the password is not written to the log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains(TestSupport.SUPER_PASSWORD));
        }
    }

    @Test
    public void smsLoginWithCountdown() {
        tickLicence();
        fill(TestSupport.SUPER_MOBILE, "");
        TextView getCode = view(R.id.tv_login_get_verify_code);
        TestSupport.click(getCode);
        // Waits for both the server to have recorded a code for this phone and the button to show
        // the first countdown value, "30S".
        TestSupport.waitFor(() -> mServer.lastSmsCode(TestSupport.SUPER_MOBILE) != null && "30S".contentEquals(getCode.getText()));
        assertEquals(text(R.string.achieve_verify_code_success), ShadowToast.getTextOfLatestToast());
        // The button stays unclickable through the countdown: one second later it reads 29S, and
        // after 29 more seconds it shows retry_verify_code and is clickable again.
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("29S", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(text(R.string.retry_verify_code), getCode.getText().toString());
        assertTrue(getCode.isClickable());
        // a wrong code is refused by the server, the code it sent logs in
        fill(TestSupport.SUPER_MOBILE, "000000".equals(mServer.lastSmsCode(TestSupport.SUPER_MOBILE)) ? "111111" : "000000");
        submitAndWaitToast("验证码错误");
        fill(TestSupport.SUPER_MOBILE, mServer.lastSmsCode(TestSupport.SUPER_MOBILE));
        submitAndWaitToast(text(R.string.login_success));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestSupport.started(MainActivity.class);
    }

    /** The screen's own checks in their order, the server's refusal of a wrong password, the links. */
    @Test
    public void checksAndRefusals() {
        // Asking for a code with an empty phone is stopped by a toast.
        TestSupport.click(view(R.id.tv_login_get_verify_code));
        assertEquals(text(R.string.phone_number_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        // the button waits for 11 characters; the keyboard's done key submits all the same
        assertFalse(view(R.id.btn_login_submit).isEnabled());
        submitByKeyboard();
        assertEquals(text(R.string.phone_number_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        // Eleven digits enable the button, and the checks then run in order: licence, phone
        // format, empty code and, in password mode, empty password.
        fill("12345678901", "");
        assertTrue(view(R.id.btn_login_submit).isEnabled());
        submitByKeyboard();
        assertEquals(text(R.string.check_user_licenses_first), ShadowToast.getTextOfLatestToast());
        tickLicence();
        submitByKeyboard();
        // 12345678901 has the right length but fails the phone format check.
        assertEquals(text(R.string.phone_number_cannot_not_correct), ShadowToast.getTextOfLatestToast());
        fill(TestSupport.SUPER_MOBILE, "");
        submitByKeyboard();
        assertEquals(text(R.string.verify_code_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        TestSupport.click(view(R.id.tv_login_change_pass_login));
        submitByKeyboard();
        assertEquals(text(R.string.password_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        fill(TestSupport.SUPER_MOBILE, "wrong123");
        submitAndWaitToast("账号或密码错误");
        // A refused password login stores no token.
        assertEquals("", SpUtil.getString("keyLoginToken"));
        // the password mode's find-password link, and the licence page
        TestSupport.click(view(R.id.tv_login_find_pass));
        TestSupport.started(FindPassActivity.class);
        TestSupport.click(view(R.id.tv_login_scan_user_licenses));
        Intent page = TestSupport.started(WebPageActivity.class);
        assertEquals(CommonApiAddress.URL_USER_LICENSES, page.getStringExtra("webPageUrl"));
        assertEquals(text(R.string.user_licenses_agreement), page.getStringExtra("webPageTitle"));
    }

    @Test
    public void userWithoutSuperRoleGetsNoDeviceDialog() {
        tickLicence();
        TestSupport.click(view(R.id.tv_login_change_pass_login));
        fill("13900000002", "member123");
        TestSupport.click(view(R.id.btn_login_submit));
        // The wait also requires the positive button to be shown, so it stops only on the dialog
        // that offers it.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_merchant_phone_dialog_positive).isShown());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.have_not_device_tips),
                ((TextView) dialog.findViewById(R.id.tv_merchant_phone_dialog_title)).getText().toString());
        // This user gets no token, and the screen stays open.
        assertEquals("", SpUtil.getString("keyLoginToken"));
        dialog.findViewById(R.id.btn_merchant_phone_dialog_positive).performClick();
        Intent call = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The positive button starts a dial intent for the tel: number.
        assertEquals("tel:0000-12345678", call.getData().toString());
        assertFalse(mActivity.isFinishing());
    }

    private void tickLicence() {
        ((CheckBox) view(R.id.cb_login_user_licenses)).setChecked(true);
    }

    private void fill(String phone, String codeOrPassword) {
        ((EditText) view(R.id.et_login_phone)).setText(phone);
        ((EditText) view(R.id.et_login_verify_code)).setText(codeOrPassword);
    }

    private void submitByKeyboard() {
        TestSupport.unguard();
        ((EditText) view(R.id.et_login_verify_code)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private void submitAndWaitToast(String toast) {
        // Resetting first keeps an earlier toast with the same text from satisfying the wait.
        ShadowToast.reset();
        TestSupport.click(view(R.id.btn_login_submit));
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The generic return type lets callers assign the view straight to TextView, EditText or
     * CheckBox without casting.
     */
    private <T extends android.view.View> T view(int id) {
        return mActivity.findViewById(id);
    }

    private String text(int id) {
        return mActivity.getString(id);
    }
}
