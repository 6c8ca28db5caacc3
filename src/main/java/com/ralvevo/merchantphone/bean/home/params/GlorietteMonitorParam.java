package com.ralvevo.merchantphone.bean.home.params;

/**
 * Request body of a gloriette's monitor for one day, given as year "yyyy", month "MM", day "dd".
 */
public class GlorietteMonitorParam {
    private String productInstanceUuid;
    private String year;
    private String month;
    private String day;

    /**
     * Date parts stay strings, so zero padding must be kept: month three is "03", not "3".
     */
    public GlorietteMonitorParam(String productInstanceUuid, String year, String month, String day) {
        this.productInstanceUuid = productInstanceUuid;
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
