/*
 * Pairs a product instance UUID with a time string and, unlike the other parameter holders here,
 * has no empty constructor, so both values must be given when it is built, though setters can
 * replace them later.
 */
package com.ralvevo.merchantphone.bean.home.params;

public class VehicleMonitorParam {
    private String productInstanceUuid;
    /**
     * Stored as text with no format check, so any string the caller passes is kept and printed as
     * given.
     */
    private String time;

    public VehicleMonitorParam(String productInstanceUuid, String time) {
        this.productInstanceUuid = productInstanceUuid;
        this.time = time;
    }

    public String getProductInstanceUuid() {
        return productInstanceUuid;
    }

    public void setProductInstanceUuid(String productInstanceUuid) {
        this.productInstanceUuid = productInstanceUuid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "VehicleMonitorParam{" +
                "productInstanceUuid='" + productInstanceUuid + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
