/*
 * Drives the password-change screen with a signed-in user against the test backend. It checks the
 * form's local validation and then the effect on the server, by logging in over plain HTTP
 * afterwards. setUp starts the server and signs in before opening the screen, so the read-only
 * phone field is already filled from the session. submit types all three fields, taps the
 * title-bar action and returns the latest toast, and every assertion compares against that toast.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;
import com.ralvevo.merchantphone.view.mine.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ChangePassActivityTest {
    private ChangePassActivity mScreen;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
        mScreen = Screens.open(ChangePassActivity.class);
    }

    /**
     * Returns whatever toast was shown most recently; if this tap raised none, an earlier toast
     * comes back instead.
     */
    private String submit(String oldPass, String newPass, String confirm) {
        Screens.type(mScreen, R.id.et_change_pass_old_pass, oldPass);
        Screens.type(mScreen, R.id.et_change_pass_new_pass, newPass);
        Screens.type(mScreen, R.id.et_change_pass_confirm_new_pass, confirm);
        Screens.tap(mScreen, R.id.tv_title_bar_right);
        return Screens.toast();
    }

    @Test
    public void changedPasswordLogsInAndOldDoesNot() {
        assertEquals("13800000001", Screens.text(mScreen, R.id.et_change_pass_phone_number));
        assertFalse(mScreen.findViewById(R.id.et_change_pass_phone_number).isEnabled());
        submit("super123", "abc12345", "abc12345");
        // A successful change clears the saved login token. Polling for that, while the looper
        // idles, gives the network answer time to arrive before the screen change is checked.
        Screens.waitIdling(() -> SpUtil.getString("keyLoginToken").isEmpty());
        TestSupport.started(LoginActivity.class);
        assertTrue(Screens.canLogIn("13800000001", "abc12345"));
        assertFalse(Screens.canLogIn("13800000001", "super123"));
    }

    @Test
    public void formChecks() {
        assertEquals("请输入旧密码", submit("", "abc12345", "abc12345"));
        assertEquals("两次输入的密码不一致", submit("super123", "abc12345", "abc12346"));
        assertEquals("密码须为6-12位字母或数字", submit("super123", "abc_123", "abc_123"));
        // The server rejects a wrong old password, so its toast arrives asynchronously and is
        // polled for. Afterwards the original password must still log in, which shows nothing was
        // changed.
        submit("wrong123", "abc12345", "abc12345");
        TestSupport.waitFor(() -> "原密码错误".equals(Screens.toast()));
        assertTrue(Screens.canLogIn("13800000001", "super123"));

        // The forgotten-old-password link leaves this screen for the find-password flow.
        Screens.tap(mScreen, R.id.tv_change_pass_forget_old);
        TestSupport.started(FindPassActivity.class);
    }
}
