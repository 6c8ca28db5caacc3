/*
 * Robolectric test of the barcode scanner screen. With the camera permission granted, the activity
 * is built and shown, its layout must hold a decorated barcode view, and two clicks on the torch
 * button switch its background to the open-light icon and then back to the close-light icon.
 */
package com.ralvevo.merchantphone.view;

import android.Manifest;
import android.view.View;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ralvevo.merchantphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
    @Test
    public void captureScreenTogglesTheTorch() {
        // Granted before setup() runs, so the activity sees the permission from its first
        // lifecycle call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.dbv_scanner_barcode) instanceof DecoratedBarcodeView);
        View torch = activity.findViewById(R.id.btn_scanner_lighter);
        torch.performClick();
        assertEquals(R.drawable.icon_scanner_open_light, shadowOf(torch.getBackground()).getCreatedFromResId());
        torch.performClick();
        assertEquals(R.drawable.icon_scanner_close_light, shadowOf(torch.getBackground()).getCreatedFromResId());
    }
}
