/*
 * Robolectric checks that actions on the mine tab and on the switch-account, feedback and
 * change-password screens show the shared dialog with its loading image visible. setUp starts a
 * fresh server and signs in. assertSpinner clears the recorded dialogs, runs one action, and
 * requires that the latest dialog exists and shows its loading image.
 */
package com.ralvevo.merchantphone.view.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.MainActivity;
import com.ralvevo.merchantphone.view.mine.activity.ChangePassActivity;
import com.ralvevo.merchantphone.view.mine.activity.FeedbackActivity;
import com.ralvevo.merchantphone.view.mine.activity.SwitchAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The mine screens show the loading spinner while they work (issue 3's showLoading slip). */
@RunWith(RobolectricTestRunner.class)
public class LoadingSpinnerTest {
    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn();
    }

    @Test
    public void mineTabShowsSpinner() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.atv_main_mine).performClick();
        // Clicking the mine tab and running the looper lets the fragment's views exist before they
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertSpinner(() -> TestSupport.click(main.findViewById(R.id.ll_mine_check_update)));
        assertSpinner(() -> TestSupport.click(main.findViewById(R.id.ll_mine_clear_cache)));
        TestSupport.click(main.findViewById(R.id.tv_mine_sign_out));
        // Sign-out first opens a confirmation dialog; the spinner is checked for the click on its
        // positive button.
        View signOut = ShadowDialog.getLatestDialog().findViewById(R.id.btn_merchant_phone_dialog_positive);
        assertSpinner(signOut::performClick);
        // the sign-out's reply, once it is in, drops the token; come late, it would drop the next test's
        TestSupport.waitFor(() -> TextUtils.isEmpty(SpUtil.getString("keyLoginToken")));
    }

    @Test
    public void accountScreensShowSpinner() {
        // The switch-account screen shows the spinner just by being created and set up.
        assertSpinner(() -> Robolectric.buildActivity(SwitchAccountActivity.class).setup());
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("地图加载慢");
        ((EditText) feedback.findViewById(R.id.et_feedback_name)).setText("王经理");
        assertSpinner(() -> feedback.findViewById(R.id.tv_title_bar_right).performClick());
        Activity changePass = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        ((EditText) changePass.findViewById(R.id.et_change_pass_old_pass)).setText(TestSupport.SUPER_PASSWORD);
        ((EditText) changePass.findViewById(R.id.et_change_pass_new_pass)).setText("new12345");
        EditText confirm = changePass.findViewById(R.id.et_change_pass_confirm_new_pass);
        confirm.setText("new12345");
        assertSpinner(() -> confirm.onEditorAction(EditorInfo.IME_ACTION_DONE));
    }

    /** The action shows a dialog in loading mode (the answer may have closed it already). */
    private static void assertSpinner(Runnable action) {
        // Resetting means a dialog left over from an earlier action or screen cannot pass the
        // check.
        ShadowDialog.reset();
        action.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_merchant_phone_dialog_loading).getVisibility());
    }
}
