/*
 * Empty subclass of JPush's message receiver that keeps all of its default handling.
 */
package com.ralvevo.merchantphone.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver
{
}
