/*
 * Checks the settings screen for a signed-in user. The push switch starts on, and turning it off
 * is written to the app's config. Each of the two link texts uses link movement, and clicking its
 * first URL span starts a view intent for the licence address.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiAddress;
import com.ralvevo.merchantphone.view.mine.Screens;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void pushSwitchAndLinks() {
        TestSupport.server();
        TestSupport.signIn();
        SettingsActivity screen = Screens.open(SettingsActivity.class);
        SwitchButton push = screen.findViewById(R.id.sbtn_settings_new_info_notification);
        assertTrue(push.isChecked());
        TestSupport.unguard();
        push.toggle();
        Screens.idle();
        // The switch's change must reach the app-wide config bean, not only the view.
        assertFalse(MerchantPhoneApp.getInstance().getMerchantPhoneConfigBean().isNeededPush());

        // Both link entries go through the same checks.
        for (int id : new int[]{R.id.tv_settings_user_licences, R.id.tv_settings_privacy}) {
            TextView link = screen.findViewById(id);
            assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
            ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].onClick(link);
            // Takes the started intent off the queue, so the next loop pass reads its own intent.
            Intent view = Screens.started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // Both entries, the privacy one included, are checked against the same licence
            // address.
            assertEquals(CommonApiAddress.URL_USER_LICENSES, view.getDataString());
        }
    }
}
