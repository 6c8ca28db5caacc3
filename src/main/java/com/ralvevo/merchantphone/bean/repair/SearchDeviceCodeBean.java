package com.ralvevo.merchantphone.bean.repair;

import java.util.List;

/**
 * Response of the device serial list used for suggestions.
 */
public class SearchDeviceCodeBean {
    private boolean status;
    private List<String> data;

    public boolean isStatus() {
        return status;
    }

    /**
     * Plain serial strings; null, not empty, when data is absent.
     */
    public List<String> getData() {
        return data;
    }
}
