package com.ralvevo.merchantphone.bean.home;

/**
 * Home page data: how many of the merchant's vehicles and gloriettes are in each status.
 */
public class HomePageBean {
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
        /**
         * Vehicles and gloriettes share the same count shape.
         */
        private StatusCountBean vehicle;
        private StatusCountBean gloriette;

        public StatusCountBean getVehicle() {
            return vehicle;
        }

        public StatusCountBean getGloriette() {
            return gloriette;
        }
    }

    /**
     * Device counts by status, in the order of the overview tabs.
     */
    public static class StatusCountBean {
        /**
         * all is the count for the first tab; the others follow in tab order.
         */
        private int all;
        private int online;
        private int offline;
        private int warn;
        private int repair;

        public int getAll() {
            return all;
        }

        public int getOnline() {
            return online;
        }

        public int getOffline() {
            return offline;
        }

        public int getWarn() {
            return warn;
        }

        public int getRepair() {
            return repair;
        }
    }
}
