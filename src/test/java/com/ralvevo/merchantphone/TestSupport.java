package com.ralvevo.merchantphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralvevo.merchantphone.bean.login.LoginBean;
import com.ralvevo.merchantphone.database.service.SearchHistoryService;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.utils.ActivityController;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.view.login.presenter.LoginPresenter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: one backend stand-in for the JVM, the app pointed at it, its state put
 * back to the seed and the app's singletons rebuilt over each test's new Application.
 */
public final class TestSupport {
    public static final String SUPER_MOBILE = "13800000001";
    public static final String SUPER_PASSWORD = "super123";
    private static BackendServer sServer;

    private TestSupport() {
    }

    /** Call first in each test (in @Before): the stand-in, at its seed state. */
    public static BackendServer server() {
        if (sServer == null) {
            sServer = BackendServer.start();
            System.setProperty("merchantphone.baseUrl", sServer.baseUrl());
        }
        sServer.reset();
        // The app keeps the first Application's database, preferences and toast in statics, and
        // Robolectric makes a new Application per test: point them at this test's.
        MerchantPhoneApp app = MerchantPhoneApp.getInstance();
        set(UserService.class, "sUserService", create(UserService.class));
        set(SearchHistoryService.class, "sSearchHistoryService", create(SearchHistoryService.class));
        set(SpUtil.class, "sMerchantPhoneApp", app);
        set(SpUtil.class, "sSharedPreferences", app.getSharedPreferences(
                app.getMerchantPhoneConfigBean().getSpFileName(), Context.MODE_PRIVATE));
        set(MerchantPhoneToast.class, "sMerchantPhoneApp", app);
        set(MerchantPhoneToast.class, "sToast", Toast.makeText(app, "", Toast.LENGTH_SHORT));
        set(ActivityController.class, "sActivityList", new ArrayList<Activity>());
        // Earlier tests' screens stay registered on the default bus; FileProvider caches the
        // roots (earlier tests' temp folders) of each authority.
        set(EventBus.class, "defaultInstance", null);
        set(FileProvider.class, "sCache", new HashMap<>());
        return sServer;
    }

    private static Object create(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds: the app's HTTP replies come on other threads. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fail("condition not met in 10 s");
    }

    /** Signs in as the app's login screen does on success: user stored, token saved. */
    public static LoginBean signIn(String mobile, String password) {
        String json = "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}";
        Request request = new Request.Builder().url(sServer.baseUrl() + "/api/user/passport/login")
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            LoginBean bean = GsonUtil.fromJson(response.body().string(), LoginBean.class);
            LoginPresenter presenter = new LoginPresenter();
            presenter.saveUserInfo(bean);
            presenter.saveLoginToken(bean.getData().getToken());
            return bean;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static LoginBean signIn() {
        return signIn(SUPER_MOBILE, SUPER_PASSWORD);
    }

    /** Taps a view as a user would after a pause: past the app's 1.5 s double-tap guard. */
    public static void click(View view) {
        unguard();
        view.performClick();
    }

    /** Lets the next action (a tap, a key, a switch) through the app's 1.5 s double-tap guard. */
    public static void unguard() {
        set(MerchantPhoneUtil.class, "sLastClickTime", 0L);
    }

    /** The next screen the app started (taken off the queue), which must be of the given class. */
    public static Intent started(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
