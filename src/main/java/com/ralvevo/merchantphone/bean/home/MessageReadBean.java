/*
 * Holds the mark-read result: status and message, plus the alert's title, creation time and
 * content.
 */
package com.ralvevo.merchantphone.bean.home;

/**
 * Response of marking an alert read; data holds the alert for the detail screen.
 */
public class MessageReadBean {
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

    /**
     * Has no id or read flag, so the caller must keep the id and read state it already had from
     * the list row.
     */
    public static class DataBean {
        private String title;
        private String createDt;
        private String alertContent;

        public String getTitle() {
            return title;
        }

        public String getCreateDt() {
            return createDt;
        }

        public String getAlertContent() {
            return alertContent;
        }
    }
}
