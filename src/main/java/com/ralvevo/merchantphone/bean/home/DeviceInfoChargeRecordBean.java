/*
 * Holds one page of charge records for a vehicle. Every record field is a String, so the duration
 * and the power must be parsed before any arithmetic.
 */
package com.ralvevo.merchantphone.bean.home;

import java.util.List;

/**
 * Response of one page of a vehicle's charge records; chargeSecond is an integer string and the
 * dates are "yyyy-MM-dd HH:mm:ss".
 */
public class DeviceInfoChargeRecordBean {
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

    public static class DataBean {
        /**
         * Stays null if the response omits the key, since no default is set, so a missing list and
         * an empty page are separate cases.
         */
        private List<ContentBean> contents;

        public List<ContentBean> getContents() {
            return contents;
        }

        public static class ContentBean {
            private String startDate;
            private String endDate;
            /**
             * To show hours and minutes, parse first. For example, "5430" gives 5430 / 3600 = 1
             * hour, with remainder 1830; 1830 / 60 = 30 minutes, with 30 seconds left.
             */
            private String chargeSecond;
            private String chargePower;

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getChargeSecond() {
                return chargeSecond;
            }

            public String getChargePower() {
                return chargePower;
            }
        }
    }
}
