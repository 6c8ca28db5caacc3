/*
 * Opens the in-app web page screen, passing the caller's title and the fixed user-license address
 * as the two extras.
 */
package com.ralvevo.merchantphone.view.mine.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.view.WebPageActivity;
import com.ralvevo.merchantphone.network.CommonApiAddress;

public class SettingsPresenter {
    public void enterWebPage(Activity activity, String title) {
        final String url = CommonApiAddress.URL_USER_LICENSES;
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra("webPageTitle", title);
        intent.putExtra("webPageUrl", url);
        activity.startActivity(intent);
    }
}
