/*
 * Holds one trip record as plain fields: product identity, trip image, status, start and end
 * strings, mileages, average speed and a duration in seconds. It extends an empty parent, so all
 * of its state lives here. Apart from the long duration, every value is kept as a String with no
 * parsing or checking, so any arithmetic or date handling falls to the caller.
 */
package com.ralvevo.merchantphone.bean.home;

/**
 * Because the parent declares nothing, any code that holds this object through the parent type
 * must cast back to reach these fields.
 */
public class ContrailInfoItemContrail extends ContrailInfoItemParent {

    private String uuid;
    private String productInstanceSerial;
    private String productCode;
    private String productName;
    /**
     * The image uuid and URL are set separately, and nothing keeps them pointing at the same
     * image.
     */
    private String tripImageUuid;
    private String tripImageUrl;
    /**
     * tripStatus and tripStatusString are independent fields; changing one does not update the
     * other.
     */
    private String tripStatus;
    private String tripStatusString;
    private String startWorkTrip;
    /**
     * This is the only numeric field and defaults to 0 when unset. For example, 3725 means 1 h 2
     * min 5 s.
     */
    private long workSecond; //总时长，秒
    private String averageSpeed;  //均速
    /**
     * Like trip and startTotalTrip, this mileage is text, so comparing or summing mileages
     * requires the caller to parse it first.
     */
    private String workTrip; //该趟垃圾车智能桶的作业里程
    private String trip; //该趟收垃圾桶总里程
    private String workDate;
    private String startTotalTrip; //开始总里程
    /**
     * Nothing checks that the start string comes before the end string, or that either one matches
     * workDate.
     */
    private String endDtString;
    private String startDtString;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getProductInstanceSerial() {
        return productInstanceSerial;
    }

    public void setProductInstanceSerial(String productInstanceSerial) {
        this.productInstanceSerial = productInstanceSerial;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTripImageUuid() {
        return tripImageUuid;
    }

    public void setTripImageUuid(String tripImageUuid) {
        this.tripImageUuid = tripImageUuid;
    }

    public String getTripImageUrl() {
        return tripImageUrl;
    }

    public void setTripImageUrl(String tripImageUrl) {
        this.tripImageUrl = tripImageUrl;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    public String getTripStatusString() {
        return tripStatusString;
    }

    public void setTripStatusString(String tripStatusString) {
        this.tripStatusString = tripStatusString;
    }

    public String getStartWorkTrip() {
        return startWorkTrip;
    }

    public void setStartWorkTrip(String startWorkTrip) {
        this.startWorkTrip = startWorkTrip;
    }

    public String getStartDtString() {
        return startDtString;
    }

    public void setStartDtString(String startDtString) {
        this.startDtString = startDtString;
    }

    public String getEndDtString() {
        return endDtString;
    }

    public void setEndDtString(String endDtString) {
        this.endDtString = endDtString;
    }

    public long getWorkSecond() {
        return workSecond;
    }

    public void setWorkSecond(long workSecond) {
        this.workSecond = workSecond;
    }

    public String getWorkTrip() {
        return workTrip;
    }

    public void setWorkTrip(String workTrip) {
        this.workTrip = workTrip;
    }

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public String getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }


    public String getStartTotalTrip() {
        return startTotalTrip;
    }

    public void setStartTotalTrip(String startTotalTrip) {
        this.startTotalTrip = startTotalTrip;
    }

}
