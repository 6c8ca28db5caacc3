/*
 * A request body built once with all five values. Serial, dates and page have setters, so one
 * instance can be reused by moving page forward or by changing the date range.
 */
package com.ralvevo.merchantphone.bean.home.params;

/**
 * Request body of one page of a vehicle's trips between two dates ("yyyy-MM-dd").
 */
public class ContrailInfoParam {
    private String serial;
    private String startDt;
    private String endDt;
    private int page;
    /**
     * Fixed at construction, because size alone has no setter.
     */
    private int size;

    public ContrailInfoParam(String serial, String startDt, String endDt, int page, int size) {
        this.serial = serial;
        this.startDt = startDt;
        this.endDt = endDt;
        this.page = page;
        this.size = size;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getStartDt() {
        return startDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public int getPage() {
        return page;
    }

    /**
     * Only page needs to change between successive pages; serial, dates and size keep their
     * values.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
