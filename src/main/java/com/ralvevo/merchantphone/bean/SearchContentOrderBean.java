/*
 * Holds one repair-order hit of the search, read-only like the alert and device rows and sharing
 * their SearchContentBean supertype.
 */
package com.ralvevo.merchantphone.bean;

/**
 * One repair order in the search result; productLoge is the server's spelling.
 */
public class SearchContentOrderBean extends SearchContentBean {
    private String uuid;
    private String orderStatus;
    private String productName;
    /**
     * The serial is named productInstanceSerial here but serial on the device row, so code that
     * handles both kinds must use different getters for the same value.
     */
    private String productInstanceSerial;
    private String usingMerchantName;
    private String represent;
    private String productCatalogCode;
    private String productLoge;

    public String getUuid() {
        return uuid;
    }

    public String getOrderStatus() {
        return orderStatus;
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

    public String getProductCatalogCode() {
        return productCatalogCode;
    }

    public String getProductLoge() {
        return productLoge;
    }
}
