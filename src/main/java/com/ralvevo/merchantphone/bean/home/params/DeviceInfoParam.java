/*
 * Holds the product instance UUID that identifies a device, set through the one-argument
 * constructor or the setter after the empty constructor; toString prints it in quotes for logging.
 */
package com.ralvevo.merchantphone.bean.home.params;

public class DeviceInfoParam {
    private String productInstanceUuid;

    public DeviceInfoParam() {
    }

    public DeviceInfoParam(String productInstanceUuid) {
        this.productInstanceUuid = productInstanceUuid;
    }

    public String getProductInstanceUuid() {
        return productInstanceUuid;
    }

    public void setProductInstanceUuid(String productInstanceUuid) {
        this.productInstanceUuid = productInstanceUuid;
    }

    @Override
    public String toString() {
        return "DeviceInfoParam{" +
                "productInstanceUuid='" + productInstanceUuid + '\'' +
                '}';
    }
}
