/*
 * Built empty and filled through setters. Any field that is never set stays null, or 0 for the
 * ints, when the body is sent.
 */
package com.ralvevo.merchantphone.bean.home.params;

/**
 * Request body of one page of a vehicle's charge records between two dates ("yyyy-MM-dd").
 */
public class DeviceInfoChargeRecordParam {
    private String productInstanceUuid;
    private String startDate;
    private String endDate;
    private int page;
    private int size;

    public void setProductInstanceUuid(String productInstanceUuid) {
        this.productInstanceUuid = productInstanceUuid;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Lets a caller step pages in place; for example, setPage(getPage() + 1) turns page 1 into
     * page 2.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
