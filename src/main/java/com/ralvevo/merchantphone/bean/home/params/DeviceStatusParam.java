package com.ralvevo.merchantphone.bean.home.params;

/**
 * Request body of one page of devices of a catalog (CAR, GARBAGE) and instance status (ALL,
 * ONLINE, OFFLINE, ALERT, REPAIR).
 */
public class DeviceStatusParam {
    private String deviceType;
    private String instanceStatus;
    private int page;
    private int size;

    /**
     * Both strings are plain text, so swapping catalog and status compiles; keep this argument
     * order.
     */
    public DeviceStatusParam(String deviceType, String instanceStatus, int page, int size) {
        this.deviceType = deviceType;
        this.instanceStatus = instanceStatus;
        this.page = page;
        this.size = size;
    }
}
