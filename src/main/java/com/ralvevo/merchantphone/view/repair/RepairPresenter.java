/*
 * Starts screens for the repair tab: the new-repair activity with no extras, or the search
 * activity carrying the scanned text.
 */
package com.ralvevo.merchantphone.view.repair;

import android.app.Activity;
import android.content.Intent;

import com.ralvevo.merchantphone.view.SearchActivity;
import com.ralvevo.merchantphone.view.repair.activity.NewRepairActivity;

public class RepairPresenter {
    public void enterNewRepair(Activity activity) {
        Intent intent = new Intent(activity, NewRepairActivity.class);
        activity.startActivity(intent);
    }

    public void enterSearchPage(Activity activity, String result) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // The text travels under the extra key keySearchContent, and the receiving screen must
        // look it up under the same key.
        intent.putExtra("keySearchContent", result);
        activity.startActivity(intent);
    }
}
