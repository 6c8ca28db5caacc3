/*
 * Holds six app-wide settings as mutable fields: a file name, a database name, a push flag and
 * three directory paths. Code can either fill everything through the six-argument constructor or
 * start empty and use the setters. Nothing checks or normalises the values.
 */
package com.ralvevo.merchantphone.bean;

public class MerchantPhoneConfigBean {

    private String spFileName;
    private String dbName;
    private boolean neededPush;
    private String dirCache;
    private String dirLog;
    private String dirImages;

    /**
     * Leaves every String field null and neededPush false, so a getter called before its setter
     * returns null.
     */
    public MerchantPhoneConfigBean() {
    }

    /**
     * Five of the six arguments are Strings. Swapping two of them, such as dirLog and dirCache,
     * still compiles and silently stores each path under the wrong field.
     */
    public MerchantPhoneConfigBean(String spFileName, String dbName, boolean neededPush, String dirCache, String dirLog, String dirImages) {
        this.spFileName = spFileName;
        this.dbName = dbName;
        this.neededPush = neededPush;
        this.dirCache = dirCache;
        this.dirLog = dirLog;
        this.dirImages = dirImages;
    }

    public String getSpFileName() {
        return spFileName;
    }

    public void setSpFileName(String spFileName) {
        this.spFileName = spFileName;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public boolean isNeededPush() {
        return neededPush;
    }

    public void setNeededPush(boolean neededPush) {
        this.neededPush = neededPush;
    }

    public String getDirCache() {
        return dirCache;
    }

    public void setDirCache(String dirCache) {
        this.dirCache = dirCache;
    }

    public String getDirLog() {
        return dirLog;
    }

    public void setDirLog(String dirLog) {
        this.dirLog = dirLog;
    }

    public String getDirImages() {
        return dirImages;
    }

    public void setDirImages(String dirImages) {
        this.dirImages = dirImages;
    }

    /**
     * A field left null prints as 'null' inside the quotes, because string concatenation turns
     * null into that text; an unset dbName gives dbName='null'.
     */
    @Override
    public String toString() {
        return "MerchantPhoneConfigBean{" +
                "spFileName='" + spFileName + '\'' +
                ", dbName='" + dbName + '\'' +
                ", neededPush=" + neededPush +
                ", dirCache='" + dirCache + '\'' +
                ", dirLog='" + dirLog + '\'' +
                ", dirImages='" + dirImages + '\'' +
                '}';
    }
}
