package com.ralvevo.merchantphone.bean.repair.params;

import java.util.List;

/**
 * Request body of a new repair order; the image uuid list is kept by reference.
 */
public class SubmitRepairParam {
    private String mobile;
    private String name;
    private String represent;
    private String serial;
    private String failureCode;
    private List<String> resouceUuid;

    /**
     * The field name resouceUuid, spelled as it is, becomes the JSON key, so correcting its
     * spelling changes what is sent.
     */
    public SubmitRepairParam(String mobile, String name, String represent, String serial, String failureCode, List<String> resouceUuid) {
        this.mobile = mobile;
        this.name = name;
        this.represent = represent;
        this.serial = serial;
        this.failureCode = failureCode;
        this.resouceUuid = resouceUuid;
    }
}
