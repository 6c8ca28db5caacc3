/*
 * Resolves the launcher activity through the package manager rather than naming it, so the test
 * follows whatever the manifest declares. Native graphics mode makes views draw real pixels into
 * the bitmaps. The latest dialog, when it is still showing, is captured and listed after the
 * screen.
 */
package com.ralvevo.merchantphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the manifest's launcher activity as a user would, with the
 * backend stand-in up, writes a PNG of the screen it reaches to target/screens/ and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Resets the server and the app's static state before the activity is built.
        TestSupport.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; with no launcher activity, get(0) throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Runs the main-thread work queued during startup, such as posted messages, before
        // anything is captured.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The latest dialog Robolectric has seen; it is captured only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen: " + type.getName());
        write(screen, "screen");
        printTexts(screen);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on it:");
            write(dialog.getWindow().getDecorView(), "dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void write(View view, String name) throws Exception {
        // Bitmap.createBitmap rejects a zero size, so a view with no layout, 0x0, still gets a 1x1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Relative to the working directory of the test run; mkdirs does nothing when the folder
        // already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getPath());
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped, so text inside a gone container is not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Depth-first, with children in index order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
