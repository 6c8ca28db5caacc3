/*
 * Holds one device hit of the search as private fields with getters only, so nothing but
 * deserialization sets them.
 */
package com.ralvevo.merchantphone.bean;

/**
 * One device in the search result; instanceStatus is ONLINE, OFFLINE, ALERT or REPAIR.
 */
public class SearchContentDeviceBean extends SearchContentBean {
    private String uuid;
    private String instanceStatus;
    private String productName;
    private String serial;
    private String usingMerchantName;
    private String productCatalogCode;
    /**
     * Spelled productLogo here but productLoge on the order row, so code that shows both kinds of
     * row must call each class's own getter.
     */
    private String productLogo;

    public String getUuid() {
        return uuid;
    }

    public String getInstanceStatus() {
        return instanceStatus;
    }

    public String getProductName() {
        return productName;
    }

    public String getSerial() {
        return serial;
    }

    public String getUsingMerchantName() {
        return usingMerchantName;
    }

    public String getProductCatalogCode() {
        return productCatalogCode;
    }

    public String getProductLogo() {
        return productLogo;
    }
}
