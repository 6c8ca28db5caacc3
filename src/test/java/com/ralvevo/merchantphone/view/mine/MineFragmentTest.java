/*
 * Robolectric tests of the mine tab of the main screen. setUp signs in on a fresh server and keeps
 * the token. openMineTab opens MainActivity on tab "3", stores the MineFragment's view in mPage,
 * and text and tapAndConfirm then read and tap that view. The tests cover the stored user's
 * details, the update check both ways, a system download and install of the new package, cache
 * size and clearing, sign-out with and without network, and the entries that open other screens.
 */
package com.ralvevo.merchantphone.view.mine;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.TestSupport;
import com.ralvevo.merchantphone.server.BackendServer;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.MainActivity;
import com.ralvevo.merchantphone.view.login.activity.LoginActivity;
import com.ralvevo.merchantphone.view.mine.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private BackendServer mServer;
    private String mToken;
    private View mPage;

    @Before
    public void setUp() {
        mServer = TestSupport.server();
        // The token is kept so the sign-out test can ask the server afterwards whether it is still
        // live.
        mToken = TestSupport.signIn().getData().getToken();
    }

    /** Tab 3 of the main screen. */
    private void openMineTab() {
        MainActivity main = Screens.open(MainActivity.class, new Intent(mApp, MainActivity.class).putExtra("keySetMainTag", "3"));
        // The fragment is found by type among those attached; if none is found, mPage stays null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mPage = fragment.getView();
            }
        }
        Screens.started();
    }

    private String text(int id) {
        return ((TextView) mPage.findViewById(id)).getText().toString();
    }

    private void tapAndConfirm(int id) {
        Screens.tap(mPage.findViewById(id));
        // The confirmation dialog appears asynchronously; its positive button is tapped only once
        // it is showing.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_merchant_phone_dialog_positive));
    }

    @Test
    public void showsStoredUserAndNewerVersion() {
        openMineTab();
        assertEquals("王经理", text(R.id.tv_mine_user_name));
        assertEquals("手机号：13800000001", text(R.id.tv_mine_user_no));
        assertEquals("已设置", text(R.id.tv_mine_change_pass_set));
        TestSupport.waitFor(() -> "发现新版本".equals(text(R.id.tv_mine_check_update_version)));
    }

    @Test
    public void updateIsDownloadedAndInstalled() throws Exception {
        // one external storage as on a device (Robolectric keeps its root and public folders apart)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        openMineTab();
        tapAndConfirm(R.id.ll_mine_check_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // After the confirm, the latest dialog's title carries the new version name, 2.0.0.
        assertEquals("发现新版本 2.0.0", ((TextView) dialog.findViewById(R.id.tv_merchant_phone_dialog_title)).getText().toString());

        // the system's download manager fetches what it was given, then reports
        DownloadManager manager = mApp.getSystemService(DownloadManager.class);
        // Robolectric's DownloadManager only records requests, so the test does the system's part:
        // it reads the single request's id, destination and source, copies the bytes itself, marks
        // the request successful and broadcasts completion.
        Cursor cursor = manager.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        File to = new File(Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
        // The destination file is named after the new version, MerchantPhone_2.0.0.apk.
        assertEquals("MerchantPhone_2.0.0.apk", to.getName());
        try (InputStream in = new URL(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))).openStream()) {
            Files.copy(in, to.toPath());
        }
        // The request is marked successful so that a status query made on completion finds it
        // finished.
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        mApp.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Screens.idle();

        // DownloadManagerReceiver hands the downloaded file to the installer through the FileProvider
        Intent install = Screens.started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ralvevo.merchantphone.provider", install.getData().getAuthority());
        // Both sides are made canonical so two spellings of the same path compare equal.
        assertEquals(to.getCanonicalFile(), Screens.providerFile(install.getData()).getCanonicalFile());
        // The installed file must hold exactly the bytes the server serves as apk-200.
        assertArrayEquals(mServer.file("apk-200"), Files.readAllBytes(to.toPath()));
    }

    @Test
    public void noNewerVersionSaysSo() {
        // The installed versionCode is raised to 200, so the server's version is not newer; the
        // version text still shows V_1.0.0.
        shadowOf(mApp.getPackageManager()).getInternalMutablePackageInfo(mApp.getPackageName()).versionCode = 200;
        openMineTab();
        Screens.tap(mPage.findViewById(R.id.ll_mine_check_update));
        TestSupport.waitFor(() -> "当前已是最新版本".equals(Screens.toast()));
        assertEquals("当前版本：V_1.0.0", text(R.id.tv_mine_check_update_version));
    }

    @Test
    public void clearCacheShowsSize() throws Exception {
        // A 3 MiB file in the cache dir; the pattern leaves the last digit open for whatever else
        // the cache holds.
        Files.write(new File(mApp.getCacheDir(), "glide.bin").toPath(), new byte[3 * 1024 * 1024]);
        openMineTab();
        assertTrue(text(R.id.tv_mine_clear_cache_size).matches("3\\.0\\dMB"));
        Screens.tap(mPage.findViewById(R.id.ll_mine_clear_cache));
        assertEquals("缓存已清理干净", Screens.toast());
        // Clearing empties the cache directory itself, not only the shown size.
        assertEquals(0, mApp.getCacheDir().list().length);
        assertEquals("", text(R.id.tv_mine_clear_cache_size)); // under 5000 bytes: no size
    }

    @Test
    public void signOutEndsTokenAndOpensLogin() {
        openMineTab();
        tapAndConfirm(R.id.tv_mine_sign_out);
        // The token is dropped once the sign-out reply is handled; waitIdling runs the looper
        // until then, and idle lets the login screen start.
        Screens.waitIdling(() -> SpUtil.getString("keyLoginToken").isEmpty());
        Screens.idle();
        TestSupport.started(LoginActivity.class);
        // The server no longer accepts the old token.
        assertFalse(Screens.tokenLive(mToken));
    }

    @Test
    public void signOutWithoutNetworkStillDropsToken() {
        // The logout request fails, yet the token is still dropped and the login screen still
        // opens.
        mServer.fail("/api/user/logout", true);
        openMineTab();
        tapAndConfirm(R.id.tv_mine_sign_out);
        Screens.waitIdling(() -> SpUtil.getString("keyLoginToken").isEmpty());
        TestSupport.started(LoginActivity.class);
    }

    @Test
    public void entriesOpenTheirScreens() {
        openMineTab();
        // entries and screens are parallel arrays: tapping entries[i] must start screens[i].
        int[] entries = {R.id.ll_mine_personal_info_page, R.id.ll_mine_change_pass, R.id.ll_mine_feedback,
                R.id.ll_mine_settings, R.id.tv_mine_switch_account};
        Class<?>[] screens = {PersonalInfoActivity.class, ChangePassActivity.class, FeedbackActivity.class,
                SettingsActivity.class, SwitchAccountActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Screens.tap(mPage.findViewById(entries[i]));
            TestSupport.started(screens[i]);
        }
    }
}
