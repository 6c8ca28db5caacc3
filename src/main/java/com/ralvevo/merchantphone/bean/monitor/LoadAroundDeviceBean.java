/*
 * Maps the map query reply into a status flag, a message and a list of device records, each with a
 * nested GPS position. Every field is read-only here; values come only from parsing the reply,
 * whose keys must match the field names.
 */
package com.ralvevo.merchantphone.bean.monitor;

import java.util.List;

/**
 * Response of the map query: the devices around a position.
 */
public class LoadAroundDeviceBean {
    private boolean status;
    private String message;
    /**
     * Null, not empty, when the reply omits data, so check for null before iterating.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * instanceStatusEnum is ONLINE, OFFLINE, ALERT or REPAIR; productCatalog is CAR or GARBAGE.
     */
    public static class DataBean {
        private String productInstanceUuid;
        private String serial;
        private String productName;
        private String productCatalog;
        private String productLogo;
        private String merchantName;
        /**
         * Held as plain text, not an enum, so an unknown status value still parses.
         */
        private String instanceStatusEnum;
        /**
         * Display text from the server; it is not interpreted here.
         */
        private String cooperationModelString;
        /**
         * Null when a device's record has no gpsPosition object.
         */
        private GpsPositionBean gpsPosition;

        public String getProductInstanceUuid() {
            return productInstanceUuid;
        }

        public String getSerial() {
            return serial;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductCatalog() {
            return productCatalog;
        }

        public String getProductLogo() {
            return productLogo;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getInstanceStatusEnum() {
            return instanceStatusEnum;
        }

        public String getCooperationModelString() {
            return cooperationModelString;
        }

        public GpsPositionBean getGpsPosition() {
            return gpsPosition;
        }

        /**
         * Coordinates as decimal text; callers parse them.
         */
        public static class GpsPositionBean {
            /**
             * Strings rather than doubles, so a blank or malformed value survives JSON parsing and
             * only fails when the caller parses it.
             */
            private String gpsLat;
            private String gpsLon;

            public String getGpsLat() {
                return gpsLat;
            }

            public String getGpsLon() {
                return gpsLon;
            }
        }
    }
}
