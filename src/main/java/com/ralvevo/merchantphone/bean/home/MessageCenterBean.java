/*
 * Models one page of alerts. DeviceInfoWarnBean extends this class and reuses its DataBean and
 * ContentsBean unchanged, so a field change here changes the per-device alert response too.
 */
package com.ralvevo.merchantphone.bean.home;

import java.util.List;

/**
 * Response of one page of alerts of one device type; readStatus 0 means unread.
 */
public class MessageCenterBean {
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
        private List<ContentsBean> contents;

        public List<ContentsBean> getContents() {
            return contents;
        }

        public static class ContentsBean {
            /**
             * An int here, but a long on the search alert row, so moving an id between the two
             * needs a conversion.
             */
            private int alertId;
            private int readStatus;
            private String title;
            /**
             * Kept as the sent string; nothing here parses or reformats it.
             */
            private String createDt;
            private String alertContent;

            public int getAlertId() {
                return alertId;
            }

            public int getReadStatus() {
                return readStatus;
            }

            /**
             * The only setter, letting a screen update a row's read state in place without
             * fetching the page again.
             */
            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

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
}
