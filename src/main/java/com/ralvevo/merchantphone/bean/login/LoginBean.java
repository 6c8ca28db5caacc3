/*
 * Maps the server's reply to a login or token check into a status flag, a message and a nested
 * profile object. Field names double as the JSON keys, so renaming one stops that value from being
 * read. Every profile field is read-only here except the token.
 */
package com.ralvevo.merchantphone.bean.login;

import java.util.List;

/**
 * Response of a login or token check: the user's profile and token in data.
 */
public class LoginBean {
    private boolean status;
    private String message;
    /**
     * Stays null if the reply has no data object, so read status before using getData().
     */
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
     * The token may be absent when the profile comes from a token check; callers then set it.
     */
    public static class DataBean {
        private String token;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String createDt;
        private String userUuid;
        private String principal;
        private String name;
        private String userMobile;
        private String userAvatar;
        /**
         * Null, not an empty list, when the reply omits roles.
         */
        private List<String> roles;
        private String adminMemberUuid;
        private String merchantUuid;
        private String merchantName;
        private String merchantMemberUuid;
        /**
         * False when the key is absent, since a missing boolean keeps Java's default.
         */
        private boolean needInitProfile;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCreateDt() {
            return createDt;
        }

        public String getUserUuid() {
            return userUuid;
        }

        public String getPrincipal() {
            return principal;
        }

        public String getName() {
            return name;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public List<String> getRoles() {
            return roles;
        }

        public String getAdminMemberUuid() {
            return adminMemberUuid;
        }

        public String getMerchantUuid() {
            return merchantUuid;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantMemberUuid() {
            return merchantMemberUuid;
        }

        public boolean isNeedInitProfile() {
            return needInitProfile;
        }
    }
}
