/*
 * Static app helpers for main-thread posting, phone and double-click checks, package version info,
 * cache sizing and clearing through FileUtil, network state, date strings, number and duration
 * formatting, and background bitmap downloads. The only mutable shared state is the last-click
 * timestamp read and written by isFastDoubleClick. getBitMapFromUrl downloads on a new thread and
 * hands the result to runOnUiThread, so its callback runs through the application's handler. The
 * date helpers build a new SimpleDateFormat on each call, with the default locale and time zone.
 */
package com.ralvevo.merchantphone.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MerchantPhoneUtil
{
  private MerchantPhoneUtil()
  {
  }

  /**
   * 确保在主线程运行
   */
  public static void runOnUiThread(Runnable runnable)
  {
    // The runnable is always queued on the application's handler and never run inline, even when
    // the caller is already on that handler's thread.
    MerchantPhoneApp.getInstance().getHandler().post(runnable);
  }

  /**
   * 检查手机格式
   */
  public static boolean checkPhone(String phone)
  {
    // matches needs the whole string to fit: 11 digits, a leading 1, then one of 3, 4, 5, 7, 8 or
    // 9. For example "13812345678" passes and "12812345678" fails.
    return phone.matches("1[345789]\\d{9}");
  }

  //<editor-fold desc="防连点">

  private static long sLastClickTime;

  /**
   * 测试是否双击
   */
  public static boolean isFastDoubleClick()
  {
    // On the first call the stored time is 0, so the gap is large and the click is accepted.
    long time = System.currentTimeMillis();
    long timeD = time - sLastClickTime;
    // A rejected click does not move the timestamp, so the 1500 ms window runs from the last
    // accepted click. With an accepted click at 10000, a click at 11000 returns true and one at
    // 11600 returns false and becomes the new start. A gap of zero or less also counts as
    // accepted.
    if (0 < timeD && timeD < 1500)
    {
      return true;
    }
    sLastClickTime = time;
    return false;
  }
  //</editor-fold>

  //<editor-fold desc="清除缓存">

  /**
   * 获取本地软件版本名称
   */
  public static String getVersionName(Context context)
  {
    // 获取 packageManager 的实例
    PackageManager packageManager = context.getPackageManager();
    PackageInfo packInfo = null;
    // Stays "" if the package lookup fails.
    String versionName = "";
    try
    {
      packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      versionName = packInfo.versionName;
    } catch (NameNotFoundException e)
    {
      Logger.e("getVerName()" + e.getMessage() + "获取本地Apk版本名称失败！");
      e.printStackTrace();
    }
    return versionName;
  }

  /**
   * 获取本地软件版本号
   */
  public static int getVersionCode(Context context)
  {
    // 获取 packageManager 的实例
    PackageManager packageManager = context.getPackageManager();
    PackageInfo packInfo = null;
    // Stays -1 if the package lookup fails.
    int versionCode = -1;
    try
    {
      packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      versionCode = packInfo.versionCode;
    } catch (NameNotFoundException e)
    {
      Logger.e("getVerCode()" + e.getMessage() + "获取本地Apk版本号失败！");
      e.printStackTrace();
    }
    return versionCode;
  }

  // 获取应用程序缓存大小
  public static String getAppClearSize(Context context)
  {
    // 以MB为单位，保留小数点后两位
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    // Sums four locations: internal cache, shared_prefs, the files directory and, when mounted,
    // the external cache.
    long totalSize = 0;
    // 内部缓存大小
    totalSize += FileUtil.getFileSize(context.getCacheDir());
    // 存储sp的目录
    String sharedPrefsPath = "/data/data/" + context.getPackageName() + "/shared_prefs";
    totalSize += FileUtil.getFileSize(new File(sharedPrefsPath));

    File filesDir = context.getFilesDir();
    totalSize += FileUtil.getFileSize(filesDir);

    // 获取外部缓存目录
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    {
      totalSize += FileUtil.getFileSize(context.getExternalCacheDir());
    }

    String appClearSize = "";
    // Totals of 5000 or less give "". Above that the sum is divided by 1048576 and shown with two
    // decimals, so 3145728 becomes "3.00MB".
    if (totalSize > 5000)
    {
      appClearSize = decimalFormat.format(totalSize / 1048576.0) + "MB";
    }

    Logger.i("getAppClearSize获取App应用缓存的大小");

    return appClearSize;
  }

  // 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
  public static void cleanInternalCache(Context context)
  {
    // Only the internal cache directory is cleared, not the other directories getAppClearSize
    // counts.
    FileUtil.delFile(context.getCacheDir(), true);
    Logger.i("cleanInternalCache", "清除本应用内部缓存(" + "/data/data/" + context.getPackageName() + "/cache)");
  }
  //</editor-fold>

  /**
   * 获取包名
   */
  public static String getPackageName(Context context)
  {
    try
    {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
    } catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    // Reached only when the package lookup throws.
    return null;
  }

  //<editor-fold desc="网络">

  /**
   * 获取当前网络连接的类型是否处于连接状态之中
   */
  public static boolean isNetworkConnected(Context context)
  {
    // A null context, or no active network, gives false.
    if (context != null)
    {
      // 从系统服务获取连接管理器
      ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

      // 获取网络连接活动的网络信息，没有为null
      NetworkInfo activeNetwork = conMan.getActiveNetworkInfo();

      // 如果网络信息不为null
      if (activeNetwork != null)
      {
        // 如果是 移动网络
        if (ConnectivityManager.TYPE_MOBILE == activeNetwork.getType())
        {
          Logger.e("网络连接类型为：TYPE_MOBILE");

          // 获取移动网络状态
          NetworkInfo.State mobileState =
                  conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();

          // 如果已连接则为true
          if (NetworkInfo.State.CONNECTED == mobileState)
          {
            Logger.e("网络连接类型为：TYPE_MOBILE, 网络连接状态CONNECTED成功！");
            return activeNetwork.isAvailable();
          }
        }

        // 如果是 wifi网络
        if (ConnectivityManager.TYPE_WIFI == activeNetwork.getType())
        {
          Logger.e("网络连接类型为：TYPE_WIFI");

          // 获取 wifi网络状态
          NetworkInfo.State wifiState =
                  conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

          // 如果已连接则为true
          if (NetworkInfo.State.CONNECTED == wifiState)
          {
            Logger.e("网络连接类型为：TYPE_WIFI, 网络连接状态CONNECTED成功！");
            return activeNetwork.isAvailable();
          }
        }
      }
    }
    return false;
  }

  //</editor-fold>

  //<editor-fold desc="获取日期">

  /**
   * 获取上个月这一天的日期
   */
  public static String getLastMonthDate()
  {
    //取得系统日期:
    Calendar calendar = Calendar.getInstance();
    // Calendar.add clamps the day, so the 31st after a 30-day month becomes the 30th of the
    // previous month.
    calendar.add(Calendar.MONTH, -1);
    Date date = calendar.getTime();
    //格式化日期
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    return sdf.format(date);
  }

  /**
   * 获取 yyyy-MM-dd 格式日期
   */
  public static String getDateString(Date date)
  {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    return simpleDateFormat.format(date);
  }

  /**
   * 获取 yyyy-MM-dd 格式当前日期
   */
  public static String getDateString()
  {
    Date date = new Date();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    return simpleDateFormat.format(date);
  }

  /**
   * 获取 yyyy-MM-dd HH:mm:ss 格式当前时间日期
   */
  public static String getDateTimeString()
  {
    Date date = new Date();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return simpleDateFormat.format(date);
  }

  /**
   * 获取 yyyy 格式当前年份
   */
  public static String getYearString()
  {
    // Each of these getters reads the clock on its own, so separate year, month and day calls made
    // across midnight can come from different days.
    return getDateString().split("-")[0];
  }

  /**
   * 获取 MM 格式当前月份
   */
  public static String getMonthString()
  {
    return getDateString().split("-")[1];
  }

  /**
   * 获取 dd 格式当前日期
   */
  public static String getDayString()
  {
    return getDateString().split("-")[2];
  }

  /**
   * 获取 HH 格式当前hour
   */
  public static String getHourString()
  {
    // Takes the time part after the space, then its first field, which is 24-hour, such as "14".
    return getDateTimeString().split(" ")[1].split(":")[0];
  }

  /**
   * 把 yyyy-MM-dd 格式的字符串转成 Date
   */
  public static Date getDateFromStr(String dateStr)
  {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date date;
    try
    {
      // An unparsable string yields the current date instead of an exception.
      date = simpleDateFormat.parse(dateStr);
    } catch (ParseException e)
    {
      e.printStackTrace();
      date = new Date();
    }
    return date;
  }

  /**
   * 把 yyyy-MM-dd HH:mm:ss 格式的时间字符串，转成 MM-dd HH:mm:ss 格式
   */
  public static String getDateStr(String dateStr)
  {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date date;
    try
    {
      date = simpleDateFormat.parse(dateStr);
      simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
      // Drops the year from a parsed value. If parsing fails, the input comes back unchanged, or
      // "" when it is null or empty.
      return simpleDateFormat.format(date);
    } catch (ParseException e)
    {
      e.printStackTrace();
    }
    return getNotNullString(dateStr);
  }
  //</editor-fold>

  /**
   * 设置小数点位数
   */
  public static String decimalFormat(double num)
  {
    // new BigDecimal(double) keeps the exact binary value, so 1.005, stored just below 1.005,
    // rounds to "1.00". Two decimals are always shown, so 3 becomes "3.00".
    BigDecimal bigDecimal = new BigDecimal(num);
    BigDecimal decimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
    return decimal.toString();
  }

  /**
   * * 判断传入的字符串是否为空或者为 ""
   * * 为空则返回一个空字符串 ""
   * * 不为空则返回传入的字符串
   * *
   * * @param str 传入的字符串
   * * @return 过滤后的字符串
   */
  public static String getNotNullString(String str)
  {
    // null and "" both become ""; whitespace-only strings are returned as given.
    if (TextUtils.isEmpty(str))
    {
      return "";
    }
    return str;
  }

  public static String getHMSFromSeconds(Context context, long seconds)
  {
    // 3725 splits into 1 hour, 2 minutes and 5 seconds. Once hours are present, zero minutes still
    // print, so 3605 gives 1, 0 and 5. A value of 0 prints only the seconds part.
    long hour = seconds / 3600;
    long minute = seconds % 3600 / 60;
    long second = seconds % 60;
    StringBuilder sb = new StringBuilder();
    if (hour != 0)
    {
      sb.append(hour).append(context.getString(R.string.hour));
      sb.append(minute).append(context.getString(R.string.minute));
      sb.append(second).append(context.getString(R.string.second));
    }
    else if (minute != 0)
    {
      sb.append(minute).append(context.getString(R.string.minute));
      sb.append(second).append(context.getString(R.string.second));
    }
    else
    {
      sb.append(second).append(context.getString(R.string.second));
    }
    return sb.toString();
  }

  public static void getBitMapFromUrl(String url, LoadBitmapCallback callback)
  {
    // Each call starts its own raw thread.
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        URL myFileUrl = null;
        try
        {
          // A malformed URL leaves myFileUrl null, so no request is made and the callback still
          // gets null.
          myFileUrl = new URL(url);
        } catch (MalformedURLException e)
        {
          e.printStackTrace();
        }
        Bitmap bitmap = null;
        if (myFileUrl != null)
        {
          try
          {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null for data that is not an image, and an IOException also
            // leaves bitmap null.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
          } catch (IOException e)
          {
            e.printStackTrace();
          }
        }
        // Copied to a final local so the anonymous Runnable can capture it.
        Bitmap finalBitmap = bitmap;
        MerchantPhoneUtil.runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            callback.onLoadFinish(finalBitmap);
          }
        });
      }
    }).start();
  }

  /**
   * onLoadFinish runs on the application handler's thread, and its bitmap may be null on any
   * failure.
   */
  public interface LoadBitmapCallback
  {
    void onLoadFinish(Bitmap bitmap);
  }
}
