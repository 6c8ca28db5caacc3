package com.ralvevo.merchantphone.bean.home;

import java.util.List;

/**
 * Response of a trip's track: the GPS points in order, first = start, last = end.
 */
public class ContrailDataBean {
    private boolean status;
    /**
     * A track with a single point has the same start and end.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
