/*
 * Typed static access to one SharedPreferences file, named by the application's config bean and
 * opened once during class initialisation. Each save validates the key, writes through a fresh
 * editor and applies it. Each read validates the key and returns the stored value or a default.
 * The one-argument getters fall back to fixed defaults: "", -1, -1f, -1L and false.
 */
package com.ralvevo.merchantphone.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralvevo.merchantphone.global.MerchantPhoneApp;

public class SpUtil
{
  private SpUtil()
  {
  }

  /**
   * The static fields initialise in declaration order on first use of SpUtil, so the application
   * instance and its config must be available before any call. The preferences field depends on
   * this one being set first.
   */
  private static MerchantPhoneApp sMerchantPhoneApp = MerchantPhoneApp.getInstance();
  private static SharedPreferences sSharedPreferences = sMerchantPhoneApp.getSharedPreferences(
          sMerchantPhoneApp.getMerchantPhoneConfigBean().getSpFileName(), Context.MODE_PRIVATE);

  // 存取key
  public static final String KEY_LOGIN_TOKEN = "keyLoginToken";
  /**
   * Key names shared with callers; values stored under them persist across launches.
   */
  public static final String KEY_FIRST_RUN_REFLECT = "keyFirstRunReflect";
  public static final String KEY_GRANTED_STORAGE = "keyGrantedStorage";

  // 默认值
  private static String defValueStr = "";
  /**
   * A stored -1 cannot be told apart from a missing key when the one-argument getters are used.
   */
  private static int defValueInt = -1;
  private static float defValueFloat = -1.f;
  private static long defValueLong = -1;
  private static boolean defValueBoolean = false;

  //<editor-fold desc="String">

  /**
   * 写入String数据
   */
  public static void saveString(String key, String value)
  {
    checkKey(key);
    SharedPreferences.Editor edit = sSharedPreferences.edit();
    // A null or empty value is stored as "", not skipped. After saveString("k", null),
    // getString("k", "x") returns "" because the key now exists.
    if (TextUtils.isEmpty(value))
    {
      edit.putString(key, defValueStr);
    }
    else
    {
      edit.putString(key, value);
    }
    // apply updates the in-memory copy at once and writes to disk in the background, so a read
    // right after sees the new value.
    edit.apply();
  }

  /**
   * 读取String数据
   */
  public static String getString(String key, String defValue)
  {
    checkKey(key);
    return sSharedPreferences.getString(key, defValue);
  }

  /**
   * 读取String数据，默认值为空字符串
   */
  public static String getString(String key)
  {
    return getString(key, defValueStr);
  }
  //</editor-fold>

  //<editor-fold desc="Int">

  /**
   * 写入Int数据
   */
  public static void saveInt(String key, int value)
  {
    checkKey(key);
    SharedPreferences.Editor edit = sSharedPreferences.edit();
    edit.putInt(key, value);
    edit.apply();
  }

  /**
   * 读取Int数据
   */
  public static int getInt(String key, int defValue)
  {
    checkKey(key);
    return sSharedPreferences.getInt(key, defValue);
  }

  /**
   * 读取Int数据，默认值为-1
   */
  public static int getInt(String key)
  {
    return getInt(key, defValueInt);
  }
  //</editor-fold>

  //<editor-fold desc="Float">

  /**
   * 写入Float数据
   */
  public static void saveFloat(String key, float value)
  {
    checkKey(key);
    SharedPreferences.Editor edit = sSharedPreferences.edit();
    edit.putFloat(key, value);
    edit.apply();
  }

  /**
   * 读取Float数据
   */
  public static float getFloat(String key, float defValue)
  {
    checkKey(key);
    return sSharedPreferences.getFloat(key, defValue);
  }

  /**
   * 读取Float数据，默认值为-1
   */
  public static float getFloat(String key)
  {
    return getFloat(key, defValueFloat);
  }
  //</editor-fold>

  //<editor-fold desc="Long">

  /**
   * 写入Long数据
   */
  public static void saveLong(String key, long value)
  {
    checkKey(key);
    SharedPreferences.Editor edit = sSharedPreferences.edit();
    edit.putLong(key, value);
    edit.apply();
  }

  /**
   * 读取Long数据
   */
  public static long getLong(String key, long defValue)
  {
    checkKey(key);
    return sSharedPreferences.getLong(key, defValue);
  }

  /**
   * 读取Long数据，默认值为-1
   */
  public static long getLong(String key)
  {
    return getLong(key, defValueLong);
  }
  //</editor-fold>

  //<editor-fold desc="Boolean">

  /**
   * 写入Boolean数据
   */
  public static void saveBoolean(String key, boolean value)
  {
    checkKey(key);
    SharedPreferences.Editor edit = sSharedPreferences.edit();
    edit.putBoolean(key, value);
    edit.apply();
  }

  /**
   * 读取Boolean数据
   */
  public static boolean getBoolean(String key, boolean defValue)
  {
    checkKey(key);
    return sSharedPreferences.getBoolean(key, defValue);
  }

  /**
   * 读取Boolean数据，默认值为false
   */
  public static boolean getBoolean(String key)
  {
    return getBoolean(key, defValueBoolean);
  }
  //</editor-fold>

  /**
   * 移除数据
   */
  public static void remove(String key)
  {
    // Unlike the save and get methods, this does not call checkKey.
    SharedPreferences.Editor edit = sSharedPreferences.edit();
    edit.remove(key);
    edit.apply();//注意此处需要一次，否则无法将设置的内容持久化保存
  }

  private static void checkKey(String key)
  {
    // Null or "" keys throw; a whitespace-only key passes.
    if (TextUtils.isEmpty(key))
    {
      throw new RuntimeException("key不能为空");
    }
  }
}
