package com.ralvevo.merchantphone.bean.mine;

/**
 * Response of setting the user's avatar; data.avatar is the new avatar URL.
 */
public class AssignUploadImageFileBean {
    private boolean status;
    private String message;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the response has no data object, so check status before reading avatar.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
