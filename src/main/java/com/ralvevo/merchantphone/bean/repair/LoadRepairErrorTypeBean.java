/*
 * Maps the failure-type reply into a status flag and a data object holding the list of types; the
 * reply has no message field.
 */
package com.ralvevo.merchantphone.bean.repair;

import java.util.List;

/**
 * Response of the failure type list.
 */
public class LoadRepairErrorTypeBean {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no contents array.
         */
        private List<ContentsBean> contents;

        public List<ContentsBean> getContents() {
            return contents;
        }

        /**
         * One failure type; code is what a repair order sends.
         */
        public static class ContentsBean {
            private String code;
            private String failureName;

            public String getCode() {
                return code;
            }

            /**
             * Unlike the other reply beans, a failure type has setters, so its code or name can be
             * changed after parsing, or an entry can be built by hand.
             */
            public void setCode(String code) {
                this.code = code;
            }

            public String getFailureName() {
                return failureName;
            }

            public void setFailureName(String failureName) {
                this.failureName = failureName;
            }
        }
    }
}
