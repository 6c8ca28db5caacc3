package com.ralvevo.merchantphone.bean;

import java.util.List;

/**
 * Response of the global search: the matching alerts, repair orders and devices, one list per
 * group of the result screen.
 */
public class SearchBean {
    private boolean status;
    private String message;
    /**
     * The fields have no setters; their names must match the response keys or the values stay
     * unset.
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
     * Any of the lists may be null when the search found nothing of that kind.
     */
    public static class DataBean {
        /**
         * Check each list for null before use.
         */
        private List<SearchContentAlertBean> alertList;
        private List<SearchContentOrderBean> orderList;
        private List<SearchContentDeviceBean> deviceList;

        public List<SearchContentAlertBean> getAlertList() {
            return alertList;
        }

        public List<SearchContentOrderBean> getOrderList() {
            return orderList;
        }

        public List<SearchContentDeviceBean> getDeviceList() {
            return deviceList;
        }
    }
}
