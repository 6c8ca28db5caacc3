/*
 * Shows a barcode scanning screen. A CaptureManager runs decoding in the DecoratedBarcodeView
 * using options from the launching intent, and each lifecycle, state-saving and permission
 * callback is forwarded to it. A button toggles the torch, and the view's torch listener keeps
 * mTorch and the button icon in step with the real torch state. Key presses go to the barcode view
 * first.
 */
package com.ralvevo.merchantphone.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ralvevo.merchantphone.R;

public class ScannerActivity extends AppCompatActivity {
    private CaptureManager mCaptureManager;
    private ImageButton mBtnScannerLighter;
    /**
     * Changed only by the torch listener, so it reflects torch events rather than button taps.
     */
    private boolean mTorch = false;
    private DecoratedBarcodeView mDbvScannerBarCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById, because it sets the content view.
        mDbvScannerBarCode = initializeContent();

        mBtnScannerLighter = findViewById(R.id.btn_scanner_lighter);

        mDbvScannerBarCode.setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOn() {
                mBtnScannerLighter.setBackground(getResources().getDrawable(R.drawable.icon_scanner_open_light));
                mTorch = true;
            }

            @Override
            public void onTorchOff() {
                mBtnScannerLighter.setBackground(getResources().getDrawable(R.drawable.icon_scanner_close_light));
                mTorch = false;
            }
        });
        mBtnScannerLighter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only asks the view to switch the torch. The icon and flag change when the
                // listener reports the result.
                if (mTorch) {
                    mDbvScannerBarCode.setTorchOff();

                } else {
                    mDbvScannerBarCode.setTorchOn();
                }
            }
        });
        // Created after the view and listeners are set. It reads scan settings from the intent and
        // any saved state, then decode starts a single scan whose result the library returns to
        // the caller.
        mCaptureManager = new CaptureManager(this, mDbvScannerBarCode);

        mCaptureManager.initializeFromIntent(getIntent(), savedInstanceState);

        mCaptureManager.decode();
    }
    /**
     * Sets the scanner layout and returns its barcode view, which the rest of onCreate depends on.
     */
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_scanner);
        return findViewById(R.id.dbv_scanner_barcode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureManager.onPause();
        // Turns the torch off whenever the screen is paused. The listener then resets the icon and
        // mTorch.
        mDbvScannerBarCode.setTorchOff();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCaptureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes camera permission results to the capture manager, which asked for them.
        mCaptureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view may consume keys it handles; any key it does not handle falls back to
        // default handling.
        return mDbvScannerBarCode.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
