/*
 * Maps the reply for one repair order's detail into status, message and a data object with
 * product, contact, failure and image fields. Field names are the JSON keys, which is why one
 * getter is named getUsing_customer.
 */
package com.ralvevo.merchantphone.bean.repair;

import java.util.List;

/**
 * Response of one repair order's editable detail.
 */
public class RepairProgressDetailBean {
    private boolean status;
    private String message;
    /**
     * Null when the reply has no data object; read status before using it.
     */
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
     * using_customer is the server's name for the customer.
     */
    public static class DataBean {
        private String serial;
        private String productName;
        private String productType;
        private String using_customer;
        private String represent;
        private String mobile;
        private String name;
        /**
         * Code and name arrive as separate fields, matching the code and failureName pair of each
         * failure-type entry.
         */
        private String failureCode;
        private String failureName;
        /**
         * Null when the reply has no logos array.
         */
        private List<LogosBean> logos;

        public String getSerial() {
            return serial;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductType() {
            return productType;
        }

        public String getUsing_customer() {
            return using_customer;
        }

        public String getRepresent() {
            return represent;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getFailureCode() {
            return failureCode;
        }

        public String getFailureName() {
            return failureName;
        }

        public List<LogosBean> getLogos() {
            return logos;
        }

        /**
         * One image of the order: its resource uuid and URL.
         */
        public static class LogosBean {
            /**
             * The resource uuid and the viewable URL are kept side by side for each image.
             */
            private String uuid;
            private String url;

            public String getUuid() {
                return uuid;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
