package com.ralvevo.merchantphone.bean.home;

/**
 * Response of one page of a device's alerts: the same alert list as the message centre's
 * (its DataBean and ContentsBean), filtered to one device.
 */
public class DeviceInfoWarnBean extends MessageCenterBean {
}
