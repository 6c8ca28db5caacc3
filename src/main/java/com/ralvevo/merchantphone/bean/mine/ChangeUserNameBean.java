/*
 * Maps the reply to a name change into a status flag, a message and a data object whose name
 * getter returns the stored name.
 */
package com.ralvevo.merchantphone.bean.mine;

/**
 * Response of a name change; data.name echoes the stored name.
 */
public class ChangeUserNameBean {
    private boolean status;
    private String message;
    /**
     * Null when the reply has no data.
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

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
