/*
 * Returns the TelephonyManager device ID, or null when the telephony service is unavailable.
 */
package com.ralvevo.merchantphone.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtil
{
  private PhoneUtil()
  {
  }

  /**
   * 获取手机IMEI
   */
  public static String getPhoneImei(Context context)
  {
    // 获取 android手机设备号
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (tm == null)
    {
      return null;
    }
    // Requires the phone-state permission; without it the platform throws SecurityException.
    return tm.getDeviceId();
  }
}
