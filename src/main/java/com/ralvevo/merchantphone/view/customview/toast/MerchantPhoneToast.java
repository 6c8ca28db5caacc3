/*
 * Shows centered short or long toasts through one shared Toast object, so a new message replaces
 * the current toast's text instead of queueing another toast. Both fields are set once when the
 * class loads. Each show call resets duration, gravity and text before showing, and the
 * resource-id overloads resolve the string and delegate.
 */
package com.ralvevo.merchantphone.view.customview.toast;

import android.view.Gravity;
import android.widget.Toast;

import com.ralvevo.merchantphone.global.MerchantPhoneApp;

/**
 *
 * PackageName：com.ralvevo.merchantphone.view.customview.toast
 * Description：封装单例形式的Toast，解决多次调用Toast检测不能取消上一次toast的问题
 **/
public class MerchantPhoneToast {

    private static MerchantPhoneApp sMerchantPhoneApp = MerchantPhoneApp.getInstance();

    private static Toast sToast = Toast.makeText(sMerchantPhoneApp, "", Toast.LENGTH_SHORT);

    private MerchantPhoneToast() {
    }

    public static void showShort(String msg) {
        if (sToast == null) {
            sToast = Toast.makeText(sMerchantPhoneApp, msg, Toast.LENGTH_SHORT);
        }
        // The duration is reset on every call because the toast is shared; otherwise a message
        // shown after showLong would keep LENGTH_LONG.
        sToast.setDuration(Toast.LENGTH_SHORT);
        // Places the toast at screen center with no x or y offset.
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.setText(msg);
        sToast.show();
    }

    public static void showShort(int msgResId) {
        showShort(sMerchantPhoneApp.getString(msgResId));
    }

    public static void showLong(String msg) {
        if (sToast == null) {
            sToast = Toast.makeText(sMerchantPhoneApp, msg, Toast.LENGTH_LONG);
        }
        sToast.setDuration(Toast.LENGTH_LONG);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.setText(msg);
        sToast.show();
    }

    public static void showLong(int msgResId) {
        showLong(sMerchantPhoneApp.getString(msgResId));
    }
}
