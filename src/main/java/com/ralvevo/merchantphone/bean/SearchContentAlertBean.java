/*
 * Holds one alert hit of the search as private fields filled from the response. Only readStatus
 * has a setter.
 */
package com.ralvevo.merchantphone.bean;

/**
 * One alert in the search result; readStatus 0 means unread.
 */
public class SearchContentAlertBean extends SearchContentBean {
    private long alertId;
    private String title;
    private String time;
    private String alertContent;
    private int readStatus;

    public long getAlertId() {
        return alertId;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getAlertContent() {
        return alertContent;
    }

    public int getReadStatus() {
        return readStatus;
    }

    /**
     * The only setter, so a screen can change this row's read state in memory without reloading
     * the whole search.
     */
    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
