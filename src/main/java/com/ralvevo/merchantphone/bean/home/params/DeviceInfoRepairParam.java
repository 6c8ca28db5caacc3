/*
 * Holds the page number, page size and product serial sent to ask for a device's repair orders;
 * page and serial have setters, so both can change after construction.
 */
package com.ralvevo.merchantphone.bean.home.params;

/**
 * Request body of one page of a device's repair orders.
 */
public class DeviceInfoRepairParam {
    private int page;
    private String productInstanceSerial;
    /**
     * No setter exists, so the page size stays as constructed.
     */
    private int size;

    public DeviceInfoRepairParam(int page, String productInstanceSerial, int size) {
        this.page = page;
        this.productInstanceSerial = productInstanceSerial;
        this.size = size;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setProductInstanceSerial(String productInstanceSerial) {
        this.productInstanceSerial = productInstanceSerial;
    }
}
