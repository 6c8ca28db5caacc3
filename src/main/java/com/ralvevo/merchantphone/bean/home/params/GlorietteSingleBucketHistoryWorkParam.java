package com.ralvevo.merchantphone.bean.home.params;

/**
 * Request body of one page of a bucket's daily history: bucket number (1-based) of an instance,
 * between two dates ("yyyy-MM-dd").
 */
public class GlorietteSingleBucketHistoryWorkParam {
    private int page;
    private int size;
    private String bucketNum;
    private String startDate;
    private String endDate;
    private String instanceId;

    /**
     * bucketNum is text and counts from 1, so the first bucket is "1"; both dates must already be
     * formatted as yyyy-MM-dd.
     */
    public GlorietteSingleBucketHistoryWorkParam(int page, int size, String bucketNum, String startDate,
                                                 String endDate, String instanceId) {
        this.page = page;
        this.size = size;
        this.bucketNum = bucketNum;
        this.startDate = startDate;
        this.endDate = endDate;
        this.instanceId = instanceId;
    }
}
