package com.ralvevo.merchantphone.bean.home.params;

/**
 * Request body of marking one alert read.
 */
public class MessageReadParam {
    private long alertId;

    /**
     * The id is a long here, while the clear request uses Integer ids.
     */
    public MessageReadParam(long alertId) {
        this.alertId = alertId;
    }
}
