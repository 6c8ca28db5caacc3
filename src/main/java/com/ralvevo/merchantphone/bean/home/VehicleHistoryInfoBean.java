/*
 * Wraps a vehicle's work history. The range totals sit directly in data, while the page of daily
 * rows is one level deeper in vos.contents. The same names (area, totalCleanTrip,
 * totalCleanSecond) therefore appear at both levels, once for the whole range and once per day.
 */
package com.ralvevo.merchantphone.bean.home;

import java.util.List;

/**
 * Response of a vehicle's daily work records in a date range: range totals plus one page of
 * days in vos. The figures are numeric strings and may be null.
 */
public class VehicleHistoryInfoBean {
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
         * These three are totals for the whole requested range, not for this page. Each may be
         * null, so any parsing must handle null first.
         */
        private String area;
        private String totalCleanTrip;
        /**
         * A count of seconds held as text; for example, "7200" parses to 7200 / 3600 = 2 hours.
         */
        private String totalCleanSecond;
        private VosBean vos;

        public String getArea() {
            return area;
        }

        public String getTotalCleanTrip() {
            return totalCleanTrip;
        }

        public String getTotalCleanSecond() {
            return totalCleanSecond;
        }

        public VosBean getVos() {
            return vos;
        }

        /**
         * A wrapper for the page; contents stays null if the response omits it.
         */
        public static class VosBean {
            private List<ContentsBean> contents;

            public List<ContentsBean> getContents() {
                return contents;
            }

            public static class ContentsBean {
                private String productName;
                /**
                 * The day this row covers, against which its per-day figures below apply.
                 */
                private String workDate;
                private String totalCleanSecond;
                private String totalCleanTrip;
                private String area;

                public String getProductName() {
                    return productName;
                }

                public String getWorkDate() {
                    return workDate;
                }

                public String getTotalCleanSecond() {
                    return totalCleanSecond;
                }

                public String getTotalCleanTrip() {
                    return totalCleanTrip;
                }

                public String getArea() {
                    return area;
                }
            }
        }
    }
}
