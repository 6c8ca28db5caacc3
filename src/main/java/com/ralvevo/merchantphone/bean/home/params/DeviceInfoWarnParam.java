package com.ralvevo.merchantphone.bean.home.params;

/**
 * Request body of one page of a device's alerts; type is the device catalog (CAR, GARBAGE).
 */
public class DeviceInfoWarnParam {
    private String type;
    private int page;
    private int size;
    private String serialNo;

    /**
     * Type comes first and the serial last; page and size are both ints, so passing them swapped
     * compiles without any warning.
     */
    public DeviceInfoWarnParam(String type, int page, int size, String serialNo) {
        this.type = type;
        this.page = page;
        this.size = size;
        this.serialNo = serialNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
