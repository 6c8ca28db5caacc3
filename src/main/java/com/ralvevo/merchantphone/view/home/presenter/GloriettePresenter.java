/*
 * Opens the search screen and finishes the calling activity, which removes it from the back stack.
 */
package com.ralvevo.merchantphone.view.home.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.view.SearchActivity;

public class GloriettePresenter {

    public void enterSearch(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, SearchActivity.class));
        mActivity.finish();
    }
}
