/*
 * Handles JPush broadcasts by action. Registration and custom-message broadcasts are only logged,
 * and a received notification has its title, alert and extras logged. When a notification is
 * opened, openNotification parses its extras JSON and picks a screen from the "type" field. CAR
 * opens VehicleMonitorActivity and GARBAGE opens GlorietteMonitorActivity. The chosen screen gets
 * the uuid and serial under its own keys, plus keyFromPush set to true, and starts in a new task.
 */
package com.ralvevo.merchantphone.receiver;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvevo.merchantphone.view.home.activity.GlorietteMonitorActivity;
import com.ralvevo.merchantphone.view.home.activity.VehicleMonitorActivity;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

public class JPushCustomReceiver extends BroadcastReceiver
{
  private NotificationManager nm;
  /**
   * Compared exactly, and case-sensitively, against the "type" field of the notification extras in
   * openNotification.
   */
  public static final String CAR = "CAR";
  public static final String GARBAGE = "GARBAGE";


  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (null == nm)
    {
      // Fetched only on the first broadcast this receiver instance handles, then reused.
      nm = (NotificationManager) context.getSystemService(Service.NOTIFICATION_SERVICE);
    }

    Bundle bundle = intent.getExtras();
    Logger.e(
            "onReceive - " + intent.getAction()
                    + ", extras: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

    if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()))
    {
      Logger.e("JPush 用户注册成功");
    }
    else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()))
    {
      Logger.e("接受到推送下来的自定义消息");
    }
    else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction()))
    {
      Logger.e("接受到推送下来的通知");
      // This path only logs the notification fields; it opens no screen.
      receivingNotification(context, bundle);
    }
    else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()))
    {
      Logger.e("用户点击打开了通知");
      openNotification(context, bundle);
    }
    else
    {
      Logger.e("Unhandled intent - " + intent.getAction());
    }

  }

  private void receivingNotification(Context context, Bundle bundle)
  {
    String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
    Logger.e(" title : " + title);
    String message = bundle.getString(JPushInterface.EXTRA_ALERT);
    Logger.e("message : " + message);
    String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    Logger.e("extras : " + extras);
  }

  private void openNotification(Context context, Bundle bundle)
  {
    String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    String type, uuid, serial;

    try
    {
      // Any parse failure ends handling after a log entry, and no activity starts. This includes
      // null extras, because the catch takes every Exception.
      JSONObject jo = new JSONObject(extras);
      // optString returns "" for absent keys, so a payload without "type" matches neither
      // constant.
      type = jo.optString("type");
      uuid = jo.optString("productInstanceUuid");
      serial = jo.optString("serial");
    } catch (Exception e)
    {
      Logger.e("Unexpected: extras is not a valid json", e);
      return;
    }

    Intent intent = null;
    if (CAR.equals(type))
    {
      intent = new Intent(context, VehicleMonitorActivity.class);
      intent.putExtra("keyVehicleMonitorUuid", uuid);
      intent.putExtra("keyVehicleMonitorSerial", serial);
    }
    else if (GARBAGE.equals(type))
    {
      intent = new Intent(context, GlorietteMonitorActivity.class);
      intent.putExtra("keyGlorietteMonitorUuid", uuid);
      intent.putExtra("keyGlorietteMonitorSerial", serial);
    }
    // A type other than CAR or GARBAGE leaves intent null, so nothing is opened.
    if (null != intent)
    {
      intent.putExtra("keyFromPush", true);
      // NEW_TASK is needed to start an activity from a receiver context.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }
}
