/*
 * Tests account switching with two users signed in. The member signs in first and the super user
 * last, so the super user is current when the screen opens. The tests check that the list shows
 * the other user first with the current marker on the second row, and that tapping the other row
 * switches the saved token and the user the app runs as. They also check that an ended token of
 * the other user sends the app to login. Finally, adding an account hands the current token to
 * login and clears the saved one, and a back press on login restores it.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;
import com.ralvevo.merchantphone.view.mine.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SwitchAccountActivityTest {
    private BackendServer mServer;
    /**
     * Tokens from the two sign-ins; the later one is saved as current when the screen opens.
     */
    private String mMemberToken, mSuperToken;
    private SwitchAccountActivity mScreen;

    @Before
    public void setUp() {
        mServer = TestSupport.server();
        mMemberToken = TestSupport.signIn("13900000002", "member123").getData().getToken();
        // Signing in last makes this user current, which the row order and markers below rely on.
        mSuperToken = TestSupport.signIn().getData().getToken();
        mScreen = Screens.open(SwitchAccountActivity.class);
    }

    private int visibility(int id) {
        return mScreen.findViewById(id).getVisibility();
    }

    @Test
    public void switchingMakesTheOtherUserCurrent() {
        assertEquals("李师傅", Screens.text(mScreen, R.id.tv_switch_account_first_name));
        assertEquals("13800000001", Screens.text(mScreen, R.id.tv_switch_account_second_phone));
        // With only two accounts, the third row stays hidden.
        assertEquals(View.GONE, visibility(R.id.ll_switch_account_third));
        assertEquals(View.VISIBLE, visibility(R.id.tv_switch_account_second_current));
        assertEquals(View.GONE, visibility(R.id.tv_switch_account_first_current));

        Screens.tap(mScreen, R.id.ll_switch_account_first);
        // The marker move is polled for rather than read straight after the tap.
        TestSupport.waitFor(() -> visibility(R.id.tv_switch_account_first_current) == View.VISIBLE);
        assertEquals(View.GONE, visibility(R.id.tv_switch_account_second_current));
        assertEquals(mMemberToken, SpUtil.getString("keyLoginToken"));
        // the app now runs as that user
        assertEquals("李师傅", Screens.text(Screens.open(PersonalInfoActivity.class), R.id.tv_personal_info_user_name));
    }

    @Test
    public void endedTokenOfOtherUserLeadsToLogin() {
        // The backend ends the member's token before the tap, so switching to that account cannot
        // succeed.
        mServer.expireToken(mMemberToken);
        Screens.tap(mScreen, R.id.ll_switch_account_first);
        TestSupport.waitFor(() -> mScreen.isFinishing());
        TestSupport.started(LoginActivity.class);
    }

    @Test
    public void addAccountCarriesTokenAndBackRestoresIt() {
        Screens.tap(mScreen, R.id.ll_switch_account_add);
        Intent login = TestSupport.started(LoginActivity.class);
        assertEquals(mSuperToken, login.getStringExtra("token"));
        // While an account is being added, the saved token is empty and the current one travels in
        // the login intent's token extra.
        assertEquals("", SpUtil.getString("keyLoginToken"));

        // A back key on the login screen opened with that intent puts the carried token back as
        // current.
        Screens.open(LoginActivity.class, login).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(mSuperToken, SpUtil.getString("keyLoginToken"));
    }
}
