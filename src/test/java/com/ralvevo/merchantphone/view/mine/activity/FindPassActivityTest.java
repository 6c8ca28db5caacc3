/*
 * Walks the forgotten-password flow from start to finish. On the find screen it covers the phone
 * checks and the SMS code request with its countdown. Code checks then hand the number on to the
 * reset screen. That screen is opened from the very intent the find screen started, so the phone
 * extra it reads is the one the app put there. The test ends with the reset form's checks and
 * logins against the test backend with the new and the old password.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;
import com.ralvevo.merchantphone.view.mine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindPassActivityTest {
    /**
     * Account used for the whole flow; the last line proves its old password no longer works.
     */
    private static final String MOBILE = "13900000002";

    /**
     * A tap plus the latest toast, for checks answered locally without the network.
     */
    private static String tap(Activity screen, int id) {
        Screens.tap(screen, id);
        return Screens.toast();
    }

    /**
     * Peeks rather than takes, so the started intent stays queued for the check that follows.
     */
    private static void waitForNextScreen(Activity screen) {
        Screens.waitIdling(() -> shadowOf(screen).peekNextStartedActivity() != null);
    }

    @Test
    public void smsCodeLeadsToResetThenLoginWithNewPassword() {
        BackendServer server = TestSupport.server();
        FindPassActivity find = Screens.open(FindPassActivity.class);
        TextView getCode = find.findViewById(R.id.tv_find_pass_get_verify_code);
        assertEquals("手机号不能为空", tap(find, R.id.tv_find_pass_get_verify_code));
        // Eleven digits starting with 12 pass the empty check but fail the format check.
        Screens.type(find, R.id.et_find_pass_phone_number, "12900000002");
        assertEquals("手机号格式不正确", tap(find, R.id.tv_find_pass_get_verify_code));
        Screens.type(find, R.id.et_find_pass_phone_number, MOBILE);
        Screens.tap(getCode);
        TestSupport.waitFor(() -> "验证码已发送".equals(Screens.toast()));
        // Once the code is sent, the button shows a 30-second countdown and cannot be clicked.
        // Idling the main looper for 30 s runs the whole countdown, after which the button offers
        // a retry and can be clicked again.
        assertEquals("30S", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // The code the backend issued for this number, read directly so the test can type it.
        String code = server.lastSmsCode(MOBILE);
        assertEquals("验证码不能为空", tap(find, R.id.tv_find_pass_submit_verify));
        // Chooses a six-digit code sure to differ from the real one: 000000, or 111111 if the real
        // code happens to be 000000.
        Screens.type(find, R.id.et_find_pass_verify_code, code.equals("000000") ? "111111" : "000000");
        Screens.tap(find, R.id.tv_find_pass_submit_verify);
        TestSupport.waitFor(() -> "验证码错误".equals(Screens.toast()));
        Screens.type(find, R.id.et_find_pass_verify_code, code);
        Screens.tap(find, R.id.tv_find_pass_submit_verify);
        waitForNextScreen(find);
        Intent next = TestSupport.started(ResetPassActivity.class);
        // The find screen passes the verified number on under the phoneNumber extra.
        assertEquals(MOBILE, next.getStringExtra("phoneNumber"));

        ResetPassActivity reset = Screens.open(ResetPassActivity.class, next);
        assertEquals(MOBILE, Screens.text(reset, R.id.et_reset_pass_phone_number));
        assertEquals("新密码不能为空", tap(reset, R.id.tv_title_bar_right));
        Screens.type(reset, R.id.et_reset_pass_new_pass, "abc");
        Screens.type(reset, R.id.et_reset_pass_confirm_pass, "abc");
        // A three-character password fails the length rule even when both fields match.
        assertEquals("密码须为6-12位字母或数字", tap(reset, R.id.tv_title_bar_right));
        Screens.type(reset, R.id.et_reset_pass_new_pass, "newpass1");
        Screens.type(reset, R.id.et_reset_pass_confirm_pass, "newpass2");
        assertEquals("两次输入的密码不一致", tap(reset, R.id.tv_title_bar_right));
        Screens.type(reset, R.id.et_reset_pass_confirm_pass, "newpass1");
        Screens.tap(reset, R.id.tv_title_bar_right);
        // A successful reset starts login; the looper is idled until that start appears.
        waitForNextScreen(reset);
        assertEquals("密码重置成功，请重新登录", Screens.toast());
        TestSupport.started(LoginActivity.class);
        // Both logins go to the backend directly, outside the app: the new password works and the
        // original one no longer does.
        assertTrue(Screens.canLogIn(MOBILE, "newpass1"));
        assertFalse(Screens.canLogIn(MOBILE, "member123"));
    }
}
