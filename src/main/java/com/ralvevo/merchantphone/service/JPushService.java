/*
 * Empty subclass of JPush's common service that keeps the SDK's default behaviour.
 */
package com.ralvevo.merchantphone.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService
{
}
