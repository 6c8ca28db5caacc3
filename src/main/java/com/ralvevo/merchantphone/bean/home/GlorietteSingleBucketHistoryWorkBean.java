/*
 * Models a reply carrying garbage-collection counts for one bucket: an envelope with status, code,
 * message, session and timestamp around a DataBean. The DataBean pairs one overall tally with a
 * list of per-entry tallies. Every class is a plain mutable holder, and nothing ties the list
 * entries to the overall tally.
 */
package com.ralvevo.merchantphone.bean.home;

import java.util.List;

/**
 * The status field is a primitive boolean, so it reads false until set, which cannot be told apart
 * from an explicit false.
 */
public class GlorietteSingleBucketHistoryWorkBean {

    private boolean status;
    private String code;
    private String message;
    private String session;
    /**
     * Stays null until setData is called, so callers reading getData().getGarbageInfoList() must
     * check for null at each step.
     */
    private GlorietteSingleBucketHistoryWorkBean.DataBean data;
    /**
     * Defaults to 0 when unset.
     */
    private long timestamp;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public GlorietteSingleBucketHistoryWorkBean.DataBean getData() {
        return data;
    }

    public void setData(GlorietteSingleBucketHistoryWorkBean.DataBean data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * getGarbageInfoList returns the stored list itself, so a caller's changes to it are seen by
     * this object.
     */
    public static class DataBean {

        private GlorietteSingleBucketHistoryWorkBean.DataBean.GarbageTotalInfoBean garbageTotalInfo;
        private List<GlorietteSingleBucketHistoryWorkBean.DataBean.GarbageInfoListBean> garbageInfoList;

        public GlorietteSingleBucketHistoryWorkBean.DataBean.GarbageTotalInfoBean getGarbageTotalInfo() {
            return garbageTotalInfo;
        }

        public void setGarbageTotalInfo(GlorietteSingleBucketHistoryWorkBean.DataBean.GarbageTotalInfoBean garbageTotalInfo) {
            this.garbageTotalInfo = garbageTotalInfo;
        }

        public List<GlorietteSingleBucketHistoryWorkBean.DataBean.GarbageInfoListBean> getGarbageInfoList() {
            return garbageInfoList;
        }

        public void setGarbageInfoList(List<GlorietteSingleBucketHistoryWorkBean.DataBean.GarbageInfoListBean> garbageInfoList) {
            this.garbageInfoList = garbageInfoList;
        }

        /**
         * All three counters are ints that default to 0.
         */
        public static class GarbageTotalInfoBean {

            private int rowId;
            /**
             * No rule keeps totalCleanCountFor at or below totalCountFor.
             */
            private int totalCleanCountFor;
            private int totalCountFor;

            public int getRowId() {
                return rowId;
            }

            public void setRowId(int rowId) {
                this.rowId = rowId;
            }

            public int getTotalCleanCountFor() {
                return totalCleanCountFor;
            }

            public void setTotalCleanCountFor(int totalCleanCountFor) {
                this.totalCleanCountFor = totalCleanCountFor;
            }

            public int getTotalCountFor() {
                return totalCountFor;
            }

            public void setTotalCountFor(int totalCountFor) {
                this.totalCountFor = totalCountFor;
            }
        }

        /**
         * createDt is kept as unparsed text, so ordering entries by date requires parsing it
         * first.
         */
        public static class GarbageInfoListBean {

            private int rowId;
            private String createDt;
            private String productName;
            /**
             * The list entries are not summed against the totals. Entries with todayCountFor 3 and
             * 4 can sit beside a totalCountFor of 10 without any complaint.
             */
            private int todayCountFor;
            private int todayCleanCountFor;

            public int getRowId() {
                return rowId;
            }

            public void setRowId(int rowId) {
                this.rowId = rowId;
            }

            public String getCreateDt() {
                return createDt;
            }

            public void setCreateDt(String createDt) {
                this.createDt = createDt;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public int getTodayCountFor() {
                return todayCountFor;
            }

            public void setTodayCountFor(int todayCountFor) {
                this.todayCountFor = todayCountFor;
            }

            public int getTodayCleanCountFor() {
                return todayCleanCountFor;
            }

            public void setTodayCleanCountFor(int todayCleanCountFor) {
                this.todayCleanCountFor = todayCleanCountFor;
            }
        }
    }
}
