/*
 * Maps an upload reply into status, message and a data object whose uuid identifies the stored
 * file; data stays null when the reply has none.
 */
package com.ralvevo.merchantphone.bean.mine;

/**
 * Response of a file upload; data.uuid names the stored resource.
 */
public class UploadImageFileBean {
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
        private String uuid;

        public String getUuid() {
            return uuid;
        }
    }
}
