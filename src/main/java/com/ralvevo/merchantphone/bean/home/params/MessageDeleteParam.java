/*
 * Carries an alert id and a type string together, filled by the two-argument constructor or set
 * one at a time after the empty constructor, with getters returning them unchanged.
 */
package com.ralvevo.merchantphone.bean.home.params;

public class MessageDeleteParam {
    /**
     * Kept as a long and returned as is by the getter.
     */
    private long alertId;
    private String type;

    public MessageDeleteParam() {
    }

    public MessageDeleteParam(long alertId, String type) {
        this.alertId = alertId;
        this.type = type;
    }

    public long getAlertId() {
        return alertId;
    }

    public void setAlertId(int alertId) {
        this.alertId = alertId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MessageDeleteParam{" +
                "alertId=" + alertId +
                "type=" + type +
                '}';
    }
}
