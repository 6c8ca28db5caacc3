/*
 * Wraps the detail response for one device. status and message report the outcome, and data holds
 * the descriptive fields. Measures come as a generic list of code, value and unit entries, so a
 * new measure needs no new field here.
 */
package com.ralvevo.merchantphone.bean.home;

import java.util.List;

/**
 * Response of one device's details; dates come preformatted, attributes are generic code/value
 * pairs (GARBAGE_TOTAL_VOLUME, GARBAGE_BUCKET_NUMBER, GARBAGE_HEIGHT/WIDTH/TALL).
 */
public class DeviceInfoBean {
    /**
     * Nothing in this class ties data to status, so callers check status and still cannot assume
     * data is set.
     */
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
        private String productName;
        private String productCatalogCode;
        private String productLogo;
        private String serial;
        private String usingMerchantName;
        private String usingMerchantAddress;
        /**
         * The three date strings are kept exactly as sent; nothing here parses them, so any date
         * arithmetic needs its own parsing.
         */
        private String deliveryDtString;
        private String activeDtString;
        private String expiredDtString;
        /**
         * No default is assigned, so the list stays null when the response omits it, which is not
         * the same as an empty list.
         */
        private List<AttributesBean> attributes;

        public String getProductName() {
            return productName;
        }

        public String getProductCatalogCode() {
            return productCatalogCode;
        }

        public String getProductLogo() {
            return productLogo;
        }

        public String getSerial() {
            return serial;
        }

        public String getUsingMerchantName() {
            return usingMerchantName;
        }

        public String getUsingMerchantAddress() {
            return usingMerchantAddress;
        }

        public String getDeliveryDtString() {
            return deliveryDtString;
        }

        public String getActiveDtString() {
            return activeDtString;
        }

        public String getExpiredDtString() {
            return expiredDtString;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        /**
         * reportValue and unit are separate strings. A caller joins them for display and must
         * parse reportValue itself before computing with it.
         */
        public static class AttributesBean {
            private String code;
            private String reportValue;
            private String unit;

            public String getCode() {
                return code;
            }

            public String getReportValue() {
                return reportValue;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
