/*
 * Maps one page of repair orders into status, message and a data object whose contents list holds
 * the orders. Everything is read-only; values come from parsing the reply, whose keys must match
 * the field names, so no field can be renamed on its own.
 */
package com.ralvevo.merchantphone.bean.repair;

import java.util.List;

/**
 * Response of one page of repair orders.
 */
public class LoadRepairProgressBean {
    private boolean status;
    private String message;
    /**
     * Null when the reply has no data object; check status first.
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

    public static class DataBean {
        /**
         * Null when the reply has no contents array; an empty page is an empty list only when the
         * server sends one.
         */
        private List<ContentsBean> contents;

        public List<ContentsBean> getContents() {
            return contents;
        }

        /**
         * One repair order; orderStatus is UIED, BACK, TBCBE, WORK or CMPT, and
         * productLoge is the server's spelling.
         */
        public static class ContentsBean {
            private String uuid;
            /**
             * Plain text, so a state outside the five listed still parses, and any code that
             * switches on it must handle that case.
             */
            private String orderStatus;
            /**
             * Catalog as text; despite the name, no enum type is used.
             */
            private String productCatalogEnum;
            private String productName;
            private String productInstanceSerial;
            private String usingMerchantName;
            private String represent;
            /**
             * Renaming this to fix the spelling would stop the value from being read.
             */
            private String productLoge;

            public String getUuid() {
                return uuid;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getProductCatalogEnum() {
                return productCatalogEnum;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductInstanceSerial() {
                return productInstanceSerial;
            }

            public String getUsingMerchantName() {
                return usingMerchantName;
            }

            public String getRepresent() {
                return represent;
            }

            public String getProductLoge() {
                return productLoge;
            }
        }
    }
}
