/*
 * Interface used only as a holder of string constants, each implicitly public static final, so
 * code on both sides of a page change can share one name for each piece of data.
 */
package com.ralvevo.merchantphone.global;

public interface PageIntentKey {
    /**
     * The string, not the constant name, is what gets matched, so changing a value here changes
     * the key at both ends; note that some values carry a key prefix and some do not.
     */
    String KEY_TOKEN = "token";
    String KEY_PHONE_NUMBER = "phoneNumber";
    String KEY_MESSAGE = "keyMessage";
    String KEY_WEB_PAGE_URL = "webPageUrl";
    String KEY_WEB_PAGE_TITLE = "webPageTitle";

    String KEY_ALERT_TITLE = "keyAlertTitle";
    String KEY_ALERT_CONTENT = "keyAlertContent";
    String KEY_ALERT_TIME = "keyAlertTime";

    String KEY_FROM_PUSH = "keyFromPush";

    String KEY_CHECK_VERIFY_DATA = "checkVerifyData";

    String KEY_SEARCH_CONTENT = "keySearchContent";

    /**
     * These are the only constants not prefixed KEY_, so they name values rather than keys.
     */
    String VALUE_MESSAGE_GLORIETTE = "gloriette";
    String VALUE_MESSAGE_VEHICLE = "vehicle";
    String KEY_GLORIETTE_MONITOR_SERIAL = "keyGlorietteMonitorSerial";
    String KEY_GLORIETTE_MONITOR_UUID = "keyGlorietteMonitorUuid";

    String KEY_TRIP_UUID = "keyTripUuid";
    String KEY_VEHICLE_SERIAL = "keyVehicleSerial";
    String KEY_VEHICLE_INDEX = "keyVehicleIndex";
    String KEY_VEHICLE_MONITOR_UUID = "keyVehicleMonitorUuid";
    String KEY_VEHICLE_MONITOR_SERIAL = "keyVehicleMonitorSerial";

    String KEY_GLORIETTE_HISTORY_INFO_NUM = "keyGlorietteHistoryInfoNum";
    String KEY_GLORIETTE_HISTORY_INFO_INSTANCE_ID = "keyGlorietteHistoryInfoInstanceId";

    String KEY_GLORIETTE_INDEX = "keyGlorietteIndex";

    String KEY_DEVICE_INFO_UUID = "keyDeviceInfoUuid";
    String KEY_DEVICE_INFO_SERIAL = "keyDeviceInfoSerial";
    String KEY_DEVICE_INFO_CATALOG = "keyDeviceInfoCatalog";

    String KEY_REPAIR_PROGRESS_UUID = "keyRepairProgressUUID";

    String KEY_SET_MAIN_TAG = "keySetMainTag";
}
