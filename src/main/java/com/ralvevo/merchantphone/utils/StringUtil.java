/*
 * Two string helpers: one turns null or empty into "", the other formats a seconds count as
 * localised hour, minute and second text.
 */
package com.ralvevo.merchantphone.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.merchantphone.R;

public class StringUtil
{
  private StringUtil()
  {
  }

  /**
   * 过滤空字符串
   */
  public static String getNotNullString(String str)
  {
    // null and "" both become ""; other strings are returned as given.
    if (TextUtils.isEmpty(str))
    {
      return "";
    }
    return str;
  }

  /**
   * 根据秒数返回时分秒格式
   */
  public static String getHMSFromSeconds(Context context, long seconds)
  {
    // 125 seconds gives minute 2 and second 5, so the output is 2 with the minute label then 5
    // with the second label. 59 prints only seconds, and hours appear only from 3600 upward.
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

}
