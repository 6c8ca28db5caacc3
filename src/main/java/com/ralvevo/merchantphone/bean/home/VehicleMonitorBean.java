/*
 * Models a reply describing one device with live readings: an envelope with status, code, message,
 * session and timestamp around a DataBean. The DataBean holds identifiers, date and status pairs,
 * merchant details, running totals, a current coordinate and three time series. Most numeric
 * readings are stored as double. Their getters return the text produced by
 * MerchantPhoneUtil.decimalFormat, and sysSOC and the series values are parsed back to double, so
 * what a caller reads depends on that formatter rather than the raw stored number.
 */
package com.ralvevo.merchantphone.bean.home;

import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;

import java.util.List;

/**
 * status is a primitive boolean and reads false until set.
 */
public class VehicleMonitorBean {

    private boolean status;
    private String code;
    private String message;
    private String session;
    /**
     * Stays null until setData is called, so every chain that starts with getData() needs a null
     * check.
     */
    private VehicleMonitorBean.DataBean data;
    /**
     * Defaults to 0 when unset.
     */
    private long timestamp;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public VehicleMonitorBean.DataBean getData() {
        return data;
    }

    public void setData(VehicleMonitorBean.DataBean data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Every getter here returns its field directly, except the formatted double readings further
     * down.
     */
    public static class DataBean {

        /**
         * productCatalog, productCatalogCode and productCatalogString are three separate fields.
         * Setting one leaves the others unchanged, and the same holds for the instanceStatus,
         * cooperationModel and orderStatus groups.
         */
        private String productCatalog;
        private String productCatalogCode;
        private String productCatalogString;
        private String productName;
        private String productCode;
        private String productLogo;
        private String name;
        private String serial;
        private String version;
        private String uuid;
        private String totalVolume;
        private String bucketNumber;
        private String productReadmeUrl;
        private String productOperationReadmeUrl;
        private String productOperationVideoUrl;
        /**
         * Each date comes as a pair, such as buildDt and buildDtString. The two are stored and set
         * independently, so they can disagree.
         */
        private String buildDt;
        private String buildDtString;
        private String deliveryDt;
        private String deliveryDtString;
        private String activeDt;
        private String activeDtString;
        private String expiredDt;
        private String expiredDtString;
        /**
         * Null until set, so getCurrentPoint().getLat() needs a null check first.
         */
        private VehicleMonitorBean.DataBean.CurrentPointBean currentPoint;
        /**
         * The belong and using merchants are two separate uuid, name and address triples. They may
         * name the same merchant or different ones, and nothing links them.
         */
        private String belongMerchantUuid;
        private String belongMerchantName;
        private String belongMerchantAddress;
        private String usingMerchantUuid;
        private String usingMerchantName;
        private String usingMerchantAddress;
        private String instanceStatus;
        private String instanceStatusString;
        private String mainBoardSerial;
        private String cooperationModel;
        private String cooperationModelCode;
        private String cooperationModelString;
        private String orderStatus;
        private String orderStatusCode;
        private String orderStatusString;
        /**
         * The values from speed through totalDrivenMileage are kept exactly as set, but their
         * getters return a String. A caller therefore cannot pass getSpeed() straight back into
         * setSpeed.
         */
        private double speed;
        private double voltage;
        private double current;
        private String gear;
        /**
         * The int holds at most 2,147,483,647 seconds, about 68 years, while totalCleanSecond uses
         * long for a larger range. Neither value is formatted on read.
         */
        private int todayCleanSecond;
        private long totalCleanSecond;
        private double todayMileage;
        private double totalMileage;
        private double todayCleanArea;
        private double totalCleanArea;
        private double todayCleanMileage;
        private double totalCleanMileage;
        private double todayDrivenMileage;
        private double totalDrivenMileage;
        /**
         * Unlike the other double readings, getSysSOC hands back a double, but only after a round
         * trip through formatting and parsing.
         */
        private double sysSOC;
        private String qrcodeResourceUuid;
        private String qrcodeResourceUrl;
        private String oneCharCode;
        /**
         * The three series lists stay null until set. Their getters return the stored list itself,
         * so a caller's additions or removals are seen by this object.
         */
        private List<VehicleMonitorBean.DataBean.VoltageListBean> voltageList;
        private List<VehicleMonitorBean.DataBean.PowerListBean> powerList;
        private List<VehicleMonitorBean.DataBean.CurrentListBean> currentList;

        public String getProductCatalog() {
            return productCatalog;
        }

        public void setProductCatalog(String productCatalog) {
            this.productCatalog = productCatalog;
        }

        public String getProductCatalogCode() {
            return productCatalogCode;
        }

        public void setProductCatalogCode(String productCatalogCode) {
            this.productCatalogCode = productCatalogCode;
        }

        public String getProductCatalogString() {
            return productCatalogString;
        }

        public void setProductCatalogString(String productCatalogString) {
            this.productCatalogString = productCatalogString;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductLogo() {
            return productLogo;
        }

        public void setProductLogo(String productLogo) {
            this.productLogo = productLogo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getTotalVolume() {
            return totalVolume;
        }

        public void setTotalVolume(String totalVolume) {
            this.totalVolume = totalVolume;
        }

        public String getBucketNumber() {
            return bucketNumber;
        }

        public void setBucketNumber(String bucketNumber) {
            this.bucketNumber = bucketNumber;
        }

        public String getProductReadmeUrl() {
            return productReadmeUrl;
        }

        public void setProductReadmeUrl(String productReadmeUrl) {
            this.productReadmeUrl = productReadmeUrl;
        }

        public String getProductOperationReadmeUrl() {
            return productOperationReadmeUrl;
        }

        public void setProductOperationReadmeUrl(String productOperationReadmeUrl) {
            this.productOperationReadmeUrl = productOperationReadmeUrl;
        }

        public String getProductOperationVideoUrl() {
            return productOperationVideoUrl;
        }

        public void setProductOperationVideoUrl(String productOperationVideoUrl) {
            this.productOperationVideoUrl = productOperationVideoUrl;
        }

        public String getBuildDt() {
            return buildDt;
        }

        public void setBuildDt(String buildDt) {
            this.buildDt = buildDt;
        }

        public String getBuildDtString() {
            return buildDtString;
        }

        public void setBuildDtString(String buildDtString) {
            this.buildDtString = buildDtString;
        }

        public String getDeliveryDt() {
            return deliveryDt;
        }

        public void setDeliveryDt(String deliveryDt) {
            this.deliveryDt = deliveryDt;
        }

        public String getDeliveryDtString() {
            return deliveryDtString;
        }

        public void setDeliveryDtString(String deliveryDtString) {
            this.deliveryDtString = deliveryDtString;
        }

        public String getActiveDt() {
            return activeDt;
        }

        public void setActiveDt(String activeDt) {
            this.activeDt = activeDt;
        }

        public String getActiveDtString() {
            return activeDtString;
        }

        public void setActiveDtString(String activeDtString) {
            this.activeDtString = activeDtString;
        }

        public String getExpiredDt() {
            return expiredDt;
        }

        public void setExpiredDt(String expiredDt) {
            this.expiredDt = expiredDt;
        }

        public String getExpiredDtString() {
            return expiredDtString;
        }

        public void setExpiredDtString(String expiredDtString) {
            this.expiredDtString = expiredDtString;
        }

        public VehicleMonitorBean.DataBean.CurrentPointBean getCurrentPoint() {
            return currentPoint;
        }

        public void setCurrentPoint(VehicleMonitorBean.DataBean.CurrentPointBean currentPoint) {
            this.currentPoint = currentPoint;
        }

        public String getBelongMerchantUuid() {
            return belongMerchantUuid;
        }

        public void setBelongMerchantUuid(String belongMerchantUuid) {
            this.belongMerchantUuid = belongMerchantUuid;
        }

        public String getBelongMerchantName() {
            return belongMerchantName;
        }

        public void setBelongMerchantName(String belongMerchantName) {
            this.belongMerchantName = belongMerchantName;
        }

        public String getBelongMerchantAddress() {
            return belongMerchantAddress;
        }

        public void setBelongMerchantAddress(String belongMerchantAddress) {
            this.belongMerchantAddress = belongMerchantAddress;
        }

        public String getUsingMerchantUuid() {
            return usingMerchantUuid;
        }

        public void setUsingMerchantUuid(String usingMerchantUuid) {
            this.usingMerchantUuid = usingMerchantUuid;
        }

        public String getUsingMerchantName() {
            return usingMerchantName;
        }

        public void setUsingMerchantName(String usingMerchantName) {
            this.usingMerchantName = usingMerchantName;
        }

        public String getUsingMerchantAddress() {
            return usingMerchantAddress;
        }

        public void setUsingMerchantAddress(String usingMerchantAddress) {
            this.usingMerchantAddress = usingMerchantAddress;
        }

        public String getInstanceStatus() {
            return instanceStatus;
        }

        public void setInstanceStatus(String instanceStatus) {
            this.instanceStatus = instanceStatus;
        }

        public String getInstanceStatusString() {
            return instanceStatusString;
        }

        public void setInstanceStatusString(String instanceStatusString) {
            this.instanceStatusString = instanceStatusString;
        }

        public String getMainBoardSerial() {
            return mainBoardSerial;
        }

        public void setMainBoardSerial(String mainBoardSerial) {
            this.mainBoardSerial = mainBoardSerial;
        }

        public String getCooperationModel() {
            return cooperationModel;
        }

        public void setCooperationModel(String cooperationModel) {
            this.cooperationModel = cooperationModel;
        }

        public String getCooperationModelCode() {
            return cooperationModelCode;
        }

        public void setCooperationModelCode(String cooperationModelCode) {
            this.cooperationModelCode = cooperationModelCode;
        }

        public String getCooperationModelString() {
            return cooperationModelString;
        }

        public void setCooperationModelString(String cooperationModelString) {
            this.cooperationModelString = cooperationModelString;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusCode() {
            return orderStatusCode;
        }

        public void setOrderStatusCode(String orderStatusCode) {
            this.orderStatusCode = orderStatusCode;
        }

        public String getOrderStatusString() {
            return orderStatusString;
        }

        public void setOrderStatusString(String orderStatusString) {
            this.orderStatusString = orderStatusString;
        }

        /**
         * Returns the text from decimalFormat rather than the stored double. The getter and setter
         * types differ, so the property has no single type for code that pairs them.
         */
        public String getSpeed() {
            return MerchantPhoneUtil.decimalFormat(speed);
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        /**
         * Uses the same pattern as getSpeed: the double is stored as given and formatted to text
         * on every read.
         */
        public String getVoltage() {
            return MerchantPhoneUtil.decimalFormat(voltage);
        }

        public void setVoltage(double voltage) {
            this.voltage = voltage;
        }

        /**
         * Uses the same pattern for current; the raw double is never exposed.
         */
        public String getCurrent() {
            return MerchantPhoneUtil.decimalFormat(current);
        }

        public void setCurrent(double current) {
            this.current = current;
        }

        public String getGear() {
            return gear;
        }

        public void setGear(String gear) {
            this.gear = gear;
        }

        /**
         * Returned as stored, with no formatting, unlike the double-valued readings.
         */
        public int getTodayCleanSecond() {
            return todayCleanSecond;
        }

        public void setTodayCleanSecond(int todayCleanSecond) {
            this.todayCleanSecond = todayCleanSecond;
        }

        public long getTotalCleanSecond() {
            return totalCleanSecond;
        }

        public void setTotalCleanSecond(long totalCleanSecond) {
            this.totalCleanSecond = totalCleanSecond;
        }

        /**
         * Each mileage and area getter from here to getTotalDrivenMileage formats its double
         * through decimalFormat on every call. An unset field is formatted from 0.0.
         */
        public String getTodayMileage() {
            return MerchantPhoneUtil.decimalFormat(todayMileage);
        }

        public void setTodayMileage(double todayMileage) {
            this.todayMileage = todayMileage;
        }

        public String getTotalMileage() {
            return MerchantPhoneUtil.decimalFormat(totalMileage);
        }

        public void setTotalMileage(double totalMileage) {
            this.totalMileage = totalMileage;
        }

        public String getTodayCleanArea() {
            return MerchantPhoneUtil.decimalFormat(todayCleanArea);
        }

        public void setTodayCleanArea(double todayCleanArea) {
            this.todayCleanArea = todayCleanArea;
        }

        public String getTotalCleanArea() {
            return MerchantPhoneUtil.decimalFormat(totalCleanArea);
        }

        public void setTotalCleanArea(double totalCleanArea) {
            this.totalCleanArea = totalCleanArea;
        }

        public String getTodayCleanMileage() {
            return MerchantPhoneUtil.decimalFormat(todayCleanMileage);
        }

        public void setTodayCleanMileage(double todayCleanMileage) {
            this.todayCleanMileage = todayCleanMileage;
        }

        public String getTotalCleanMileage() {
            return MerchantPhoneUtil.decimalFormat(totalCleanMileage);
        }

        public void setTotalCleanMileage(double totalCleanMileage) {
            this.totalCleanMileage = totalCleanMileage;
        }

        public String getTodayDrivenMileage() {
            return MerchantPhoneUtil.decimalFormat(todayDrivenMileage);
        }

        public void setTodayDrivenMileage(double todayDrivenMileage) {
            this.todayDrivenMileage = todayDrivenMileage;
        }

        public String getTotalDrivenMileage() {
            return MerchantPhoneUtil.decimalFormat(totalDrivenMileage);
        }

        public void setTotalDrivenMileage(double totalDrivenMileage) {
            this.totalDrivenMileage = totalDrivenMileage;
        }

        /**
         * Formats sysSOC and then parses that text with Double.valueOf. If the formatter ever
         * yields text that is not a valid double literal, this throws NumberFormatException
         * instead of returning.
         */
        public double getSysSOC() {
            return Double.valueOf(MerchantPhoneUtil.decimalFormat(sysSOC));
        }

        public void setSysSOC(double sysSOC) {
            this.sysSOC = sysSOC;
        }

        public String getQrcodeResourceUuid() {
            return qrcodeResourceUuid;
        }

        public void setQrcodeResourceUuid(String qrcodeResourceUuid) {
            this.qrcodeResourceUuid = qrcodeResourceUuid;
        }

        public String getQrcodeResourceUrl() {
            return qrcodeResourceUrl;
        }

        public void setQrcodeResourceUrl(String qrcodeResourceUrl) {
            this.qrcodeResourceUrl = qrcodeResourceUrl;
        }

        /**
         * Returned as stored, with no check on its length or content.
         */
        public String getOneCharCode() {
            return oneCharCode;
        }

        public void setOneCharCode(String oneCharCode) {
            this.oneCharCode = oneCharCode;
        }

        public List<VehicleMonitorBean.DataBean.VoltageListBean> getVoltageList() {
            return voltageList;
        }

        public void setVoltageList(List<VehicleMonitorBean.DataBean.VoltageListBean> voltageList) {
            this.voltageList = voltageList;
        }

        public List<VehicleMonitorBean.DataBean.PowerListBean> getPowerList() {
            return powerList;
        }

        public void setPowerList(List<VehicleMonitorBean.DataBean.PowerListBean> powerList) {
            this.powerList = powerList;
        }

        public List<VehicleMonitorBean.DataBean.CurrentListBean> getCurrentList() {
            return currentList;
        }

        public void setCurrentList(List<VehicleMonitorBean.DataBean.CurrentListBean> currentList) {
            this.currentList = currentList;
        }

        /**
         * lon and lat default to 0.0. An unset point therefore reads as the coordinate 0,0, with
         * no way to tell it from a real one.
         */
        public static class CurrentPointBean {

            private double lon;
            private double lat;

            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }
        }

        /**
         * VoltageListBean, PowerListBean and CurrentListBean have the same shape but are separate
         * classes, so a change to one does not carry over to the others.
         */
        public static class VoltageListBean {

            /**
             * time is kept as text and never parsed, so the series keeps whatever order its list
             * holds.
             */
            private String time;
            private double value;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Uses the same format-then-parse round trip as getSysSOC and can throw
             * NumberFormatException the same way. Unlike the top-level getVoltage, it returns a
             * double.
             */
            public double getValue() {
                return Double.valueOf(MerchantPhoneUtil.decimalFormat(value));
            }

            public void setValue(double value) {
                this.value = value;
            }
        }

        public static class PowerListBean {

            private String time;
            private double value;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Power samples go through the same format-then-parse step as the voltage samples.
             */
            public double getValue() {
                return Double.valueOf(MerchantPhoneUtil.decimalFormat(value));
            }

            public void setValue(double value) {
                this.value = value;
            }
        }

        public static class CurrentListBean {

            private String time;
            private double value;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Current samples also round-trip through decimalFormat and Double.valueOf, whereas
             * the top-level getCurrent returns the formatted text.
             */
            public double getValue() {
                return Double.valueOf(MerchantPhoneUtil.decimalFormat(value));
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }
}
