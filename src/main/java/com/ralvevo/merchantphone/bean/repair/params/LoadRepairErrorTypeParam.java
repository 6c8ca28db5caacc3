package com.ralvevo.merchantphone.bean.repair.params;

/**
 * Request body of the failure type list: the page size.
 */
public class LoadRepairErrorTypeParam {
    private int size;

    /**
     * Only size is sent; there is no page number to advance.
     */
    public LoadRepairErrorTypeParam(int size) {
        this.size = size;
    }
}
