/*
 * Wraps one page of device rows for a catalog and status tab. Each row holds only private strings
 * with getters, and uuid and serial are its identifiers. The page list and every row field default
 * to null when the response leaves them out.
 */
package com.ralvevo.merchantphone.bean.home;

import java.util.List;

/**
 * Response of one page of devices of a catalog (CAR, GARBAGE) and instance status (ONLINE,
 * OFFLINE, ALERT, REPAIR).
 */
public class DeviceStatusBean {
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
         * As in the other paged responses, contents stays null unless the response sets it.
         */
        private List<ContentsBean> contents;

        public List<ContentsBean> getContents() {
            return contents;
        }

        /**
         * One device row; cooperationModelString is 调拨, 转让 or 租赁.
         */
        public static class ContentsBean {
            private String uuid;
            private String serial;
            private String productName;
            /**
             * productCatalog and productCatalogCode are two separate strings, and nothing in this
             * class relates them.
             */
            private String productCatalog;
            private String productCatalogCode;
            private String productLogo;
            /**
             * A raw string rather than an enum, so any comparison must match the server's exact
             * spelling and case.
             */
            private String instanceStatus;
            /**
             * Holds text rather than a code, so any check against it must match one of the three
             * strings in the comment above exactly.
             */
            private String cooperationModelString;
            private String usingMerchantName;
            private String usingMerchantAddress;

            public String getUuid() {
                return uuid;
            }

            public String getSerial() {
                return serial;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductCatalog() {
                return productCatalog;
            }

            public String getProductCatalogCode() {
                return productCatalogCode;
            }

            public String getProductLogo() {
                return productLogo;
            }

            public String getInstanceStatus() {
                return instanceStatus;
            }

            public String getCooperationModelString() {
                return cooperationModelString;
            }

            public String getUsingMerchantName() {
                return usingMerchantName;
            }

            public String getUsingMerchantAddress() {
                return usingMerchantAddress;
            }
        }
    }
}
