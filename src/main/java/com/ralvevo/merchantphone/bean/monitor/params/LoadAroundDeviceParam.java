package com.ralvevo.merchantphone.bean.monitor.params;

/**
 * Request body of the map query: one page of devices of a type (ALL, CAR, GARBAGE)
 * around a position.
 */
public class LoadAroundDeviceParam {
    private String deviceType;
    private double latitude;
    private double longitude;
    private int page;
    private int size;

    /**
     * Latitude precedes longitude; both are doubles, so swapping them compiles and queries the
     * wrong place.
     */
    public LoadAroundDeviceParam(String deviceType, double latitude, double longitude, int page, int size) {
        this.deviceType = deviceType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.page = page;
        this.size = size;
    }
}
