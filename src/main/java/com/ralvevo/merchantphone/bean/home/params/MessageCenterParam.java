package com.ralvevo.merchantphone.bean.home.params;

/**
 * Request body of one page of alerts of a device type (CAR, GARBAGE); same call and field names
 * as DeviceInfoWarnParam, without the serial.
 */
public class MessageCenterParam {
    private int page;
    private int size;
    private String type;

    /**
     * Page precedes size and type comes last, the reverse of DeviceInfoWarnParam, whose
     * constructor takes type first.
     */
    public MessageCenterParam(int page, int size, String type) {
        this.page = page;
        this.size = size;
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
