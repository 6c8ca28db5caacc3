/*
 * Opens the search screen and then finishes the calling activity, which takes that activity off
 * the back stack.
 */
package com.ralvevo.merchantphone.view.home.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.view.SearchActivity;

public class VehiclePresenter {
    public void enterSearch(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
