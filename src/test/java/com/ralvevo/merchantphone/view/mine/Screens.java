package com.ralvevo.merchantphone.view.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the mine tests. */
public final class Screens {
    private Screens() {
    }

    /** A user's tap, then the app's short delayed steps (toast, then the next screen after 500 ms). */
    public static void tap(View view) {
        TestSupport.click(view);
        idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * 600 ms covers the app's 500 ms delay before the next screen, plus a margin; a shorter wait
     * would leave that step queued.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Waits for the condition, letting the app's delayed steps run meanwhile. */
    public static void waitIdling(Callable<Boolean> condition) {
        // Every poll first advances the main looper, so posted and delayed app steps run between
        // checks instead of stalling the wait.
        TestSupport.waitFor(() -> {
            idle();
            return condition.call();
        });
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app started (taken off the queue), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The file behind a uri of the app's FileProvider ("external" = external storage root), used
     * directly: the JVM can't close Robolectric's provider streams.
     */
    public static File providerFile(Uri uri) {
        // A uri path "/external/a/b.jpg" maps to "a/b.jpg" under the external storage root; any
        // other root prefix gives a wrong file.
        return new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
    }

    /** The stand-in's answer to a POST made outside the app. */
    public static String post(String url, String token, String json) {
        // The token header is always sent, even as the empty string used for login.
        Request request = new Request.Builder().url(url).header("token", token)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (Exception e) {
            // Checked I/O and HTTP failures become unchecked, so a test fails at the call.
            throw new IllegalStateException(e);
        }
    }

    public static boolean canLogIn(String mobile, String password) {
        // The values are put into the JSON as they are, so they must hold no quote or backslash.
        return post(CommonApiAddress.URL_PASSWORD_LOGIN, "", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}")
                .contains("\"status\":true");
    }

    public static boolean tokenLive(String token) {
        return post(CommonApiAddress.URL_CHECK_TOKEN, token, "").contains("\"status\":true");
    }
}
