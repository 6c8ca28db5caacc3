package com.ralvevo.merchantphone.bean.home.params;

/**
 * Request body of one page of a vehicle's daily work records between two dates ("yyyy-MM-dd").
 */
public class VehicleHistoryInfoParam {
    private int page;
    private int size;
    private String startDate;
    private String endDate;
    private String serialNo;

    /**
     * Dates are stored as given in yyyy-MM-dd text; nothing here checks their format or that start
     * precedes end.
     */
    public VehicleHistoryInfoParam(int page, int size, String startDate, String endDate, String serialNo) {
        this.page = page;
        this.size = size;
        this.startDate = startDate;
        this.endDate = endDate;
        this.serialNo = serialNo;
    }
}
