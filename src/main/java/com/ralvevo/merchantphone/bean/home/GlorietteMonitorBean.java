/*
 * Carries one gloriette's monitor response for a day. The header has the station's name, merchant,
 * location, image url, status and cooperation text. The bucket list gives each bucket's today and
 * lifetime counts, fill level and error state. Every numeric field is a primitive int, so a value
 * missing from the response reads as 0, not null.
 */
package com.ralvevo.merchantphone.bean.home;

import java.util.List;

/**
 * Response of one gloriette's monitor for one day: station header and one row per bucket.
 */
public class GlorietteMonitorBean {
    private boolean status;
    private String message;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * garbageNum is the bucket count and instanceId the id the bucket history asks by.
     */
    public static class DataBean {
        /**
         * An int here, while the device lists identify devices by a uuid string; a response
         * without it leaves 0.
         */
        private int instanceId;
        private String productName;
        private String merchantName;
        private String location;
        private String url;
        /**
         * Kept as a plain string despite the name, so comparisons depend on the exact text the
         * server sends.
         */
        private String productInstanceStatusEnum;
        private String cooperationModelString;
        /**
         * garbageNum and the size of garbageMonitorVOList are separate values, and nothing here
         * keeps them equal.
         */
        private int garbageNum;
        private List<GarbageMonitorVOListBean> garbageMonitorVOList;

        public int getInstanceId() {
            return instanceId;
        }

        public String getProductName() {
            return productName;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getLocation() {
            return location;
        }

        public String getUrl() {
            return url;
        }

        public String getProductInstanceStatusEnum() {
            return productInstanceStatusEnum;
        }

        public String getCooperationModelString() {
            return cooperationModelString;
        }

        public int getGarbageNum() {
            return garbageNum;
        }

        public List<GarbageMonitorVOListBean> getGarbageMonitorVOList() {
            return garbageMonitorVOList;
        }

        /**
         * One bucket: counts for today and in total, fill level in percent (capacityFor) and
         * state (errorCode "00" normal, "01", "02", "04", "08", "10", "20", "90" full).
         */
        public static class GarbageMonitorVOListBean {
            private String garbageName;
            /**
             * The counts pair up: todayCountFor with todayCleanCountFor, and totalCountFor with
             * totalCleanCountFor. Each reads 0 when missing.
             */
            private int todayCleanCountFor;
            private int todayCountFor;
            private int totalCleanCountFor;
            private int totalCountFor;
            /**
             * A percentage, so 75 means three quarters full; nothing here clamps it to the range
             * 0–100.
             */
            private int capacityFor;
            /**
             * Compared as text, so "00" and "0" are different codes. stateName carries its own
             * text alongside the code.
             */
            private String errorCode;
            private String stateName;

            public String getGarbageName() {
                return garbageName;
            }

            public int getTodayCleanCountFor() {
                return todayCleanCountFor;
            }

            public int getTodayCountFor() {
                return todayCountFor;
            }

            public int getTotalCleanCountFor() {
                return totalCleanCountFor;
            }

            public int getTotalCountFor() {
                return totalCountFor;
            }

            public int getCapacityFor() {
                return capacityFor;
            }

            public String getErrorCode() {
                return errorCode;
            }

            public String getStateName() {
                return stateName;
            }
        }
    }
}
