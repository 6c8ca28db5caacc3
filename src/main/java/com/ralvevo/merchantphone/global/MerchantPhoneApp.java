/*
 * Application subclass that, on start, reads a properties file from assets into a config bean and
 * then sets up push, logging, a main-thread Handler, the Room database, storage folders and Umeng
 * analytics. It stores itself in a static field so other code, such as the DAO wrappers, reaches
 * the database, handler and config through getInstance(). The config bean supplies the database
 * name and folder names, so initConfig must run before initDatabase and initFiles.
 */
package com.ralvevo.merchantphone.global;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import androidx.room.Room;

import cn.jpush.android.api.JPushInterface;

import com.ralvevo.merchantphone.bean.MerchantPhoneConfigBean;
import com.ralvevo.merchantphone.database.MerchantPhoneDatabase;
import com.ralvevo.merchantphone.utils.FileUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

public class MerchantPhoneApp extends Application {
    public static final String SP_FILE_NAME_KEY = "spFileName";
    public static final String DB_NAME_KEY = "dbName";
    public static final String NEEDED_PUSH_KEY = "neededPush";
    public static final String DIR_CACHE_KEY = "dirCache";
    public static final String DIR_LOG_KEY = "dirLog";
    public static final String DIR_IMAGES_KEY = "dirImages";

    private static MerchantPhoneApp sMerchantPhoneApp;
    private MerchantPhoneConfigBean mMerchantPhoneConfigBean;
    private String mConfigFileName = "MerchantPhone.properties";
    private MerchantPhoneDatabase mMerchantPhoneDatabase;
    private Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because initConfig reads assets through this static field rather than through
        // this.
        sMerchantPhoneApp = this;

        initConfig();
        initJPush();
        initLogConfig();
        initHandler();
        initDatabase();
        initFiles();
        initUmeng();
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    private void initUmeng() {
        // Stays null if the package lookup fails, and Umeng is then set up without a channel.
        String channel = null;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", channel);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    private void getTestDeviceInfo() {
        String deviceId = DeviceConfig.getDeviceIdForGeneral(this);
        String mac = DeviceConfig.getMac(this);
        Logger.e(deviceId);
        Logger.e(mac);
    }

    public void initFiles() {
        // Before Android 6.0 storage permission is granted at install time
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            SpUtil.saveBoolean("keyGrantedStorage", true);
        }

        // Folders are made only if this stored flag reads true; on Android 6.0 and later nothing
        // above sets it.
        if (SpUtil.getBoolean("keyGrantedStorage")) {
            File rootDir = createRootDirectory();
            // Each name comes from the properties file and is made under the root, e.g. dirLog=log
            // gives the folder log inside the package-named folder on external storage.
            String[] dirs = new String[]{mMerchantPhoneConfigBean.getDirCache(), mMerchantPhoneConfigBean.getDirLog(), mMerchantPhoneConfigBean.getDirImages()};
            for (String dir : dirs) {
                File file = new File(rootDir, dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        }
    }

    private File createRootDirectory() {
        String packageName = MerchantPhoneUtil.getPackageName(this);
        File rootDir = new File(Environment.getExternalStorageDirectory(), packageName);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir;
    }

    private void initDatabase() {
        // allowMainThreadQueries lets DAO calls, such as the synchronous service methods, run on
        // the UI thread without Room throwing.
        mMerchantPhoneDatabase = Room.databaseBuilder(this, MerchantPhoneDatabase.class, mMerchantPhoneConfigBean.getDbName())
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Null until initDatabase has run in onCreate.
     */
    public MerchantPhoneDatabase getMerchantPhoneDatabase() {
        return mMerchantPhoneDatabase;
    }

    private void initHandler() {
        // onCreate runs on the main thread, so this no-argument Handler is bound to the main
        // looper and posts work to the UI thread.
        mHandler = new Handler();
    }

    public Handler getHandler() {
        return mHandler;
    }

    private void initLogConfig() {
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    private void initConfig() {
        try {
            Properties properties = FileUtil.readPropertiesFromAssets(sMerchantPhoneApp, mConfigFileName);
            String spFileName = properties.getProperty(SP_FILE_NAME_KEY);
            String dbName = properties.getProperty(DB_NAME_KEY);
            String isNeededPush = properties.getProperty(NEEDED_PUSH_KEY);
            String dirCache = properties.getProperty(DIR_CACHE_KEY);
            String dirLog = properties.getProperty(DIR_LOG_KEY);
            String dirImages = properties.getProperty(DIR_IMAGES_KEY);
            // getProperty gives null for a missing key, and Boolean.parseBoolean turns null or
            // anything but a case-insensitive "true" into false, so neededPush=TRUE yields true
            // while a missing value yields false.
            mMerchantPhoneConfigBean = new MerchantPhoneConfigBean(spFileName, dbName, Boolean.parseBoolean(isNeededPush), dirCache, dirLog, dirImages);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable config file becomes an unchecked exception, so start-up
            // stops instead of running without a config bean.
            throw new RuntimeException("读取配置文件失败，请检查配置文件");
        }
    }

    public static MerchantPhoneApp getInstance() {
        return sMerchantPhoneApp;
    }

    public MerchantPhoneConfigBean getMerchantPhoneConfigBean() {
        return mMerchantPhoneConfigBean;
    }

    public String getConfigFileName() {
        return mConfigFileName;
    }
}
