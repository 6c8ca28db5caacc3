/*
 * Maps the update-check reply into a status flag and a nested record of the latest build. No
 * message field is mapped, so any server text in the reply is not read.
 */
package com.ralvevo.merchantphone.bean.mine;

/**
 * Response of the update check: the latest published build of the app.
 */
public class CheckUpdateBean {
    private boolean status;
    /**
     * Null if the reply has no data object; read status first.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * onlineVersionCode is compared with the installed versionCode.
     */
    public static class DataBean {
        private String name;
        /**
         * Zero when the key is absent, which compares as older than any positive installed
         * versionCode.
         */
        private int onlineVersionCode;
        private String onlineVersionName;
        private String onlineVersionTitle;
        private String onlineVersionDescription;
        /**
         * Publication time as the server's text, not parsed here.
         */
        private String onlineVersionPushDtString;
        /**
         * False when absent, the Java default for a boolean field.
         */
        private boolean onlineVersionNeedUpgrade;
        private String onlineVersionDownloadUrl;
        private String onlineVersionAPKName;

        public String getName() {
            return name;
        }

        public int getOnlineVersionCode() {
            return onlineVersionCode;
        }

        public String getOnlineVersionName() {
            return onlineVersionName;
        }

        public String getOnlineVersionTitle() {
            return onlineVersionTitle;
        }

        public String getOnlineVersionDescription() {
            return onlineVersionDescription;
        }

        public String getOnlineVersionPushDtString() {
            return onlineVersionPushDtString;
        }

        public boolean isOnlineVersionNeedUpgrade() {
            return onlineVersionNeedUpgrade;
        }

        public String getOnlineVersionDownloadUrl() {
            return onlineVersionDownloadUrl;
        }

        public String getOnlineVersionAPKName() {
            return onlineVersionAPKName;
        }
    }
}
