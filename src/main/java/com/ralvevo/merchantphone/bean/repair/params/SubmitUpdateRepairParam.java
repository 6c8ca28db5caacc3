/*
 * Gathers a repair submission's contact strings, order and failure identifiers and a list of
 * resource UUIDs into one object. Every value is plain storage with no validation, filled at once
 * through the six-argument constructor or one by one through setters after the empty constructor.
 */
package com.ralvevo.merchantphone.bean.repair.params;

import java.util.List;

public class SubmitUpdateRepairParam {



    private String mobile;
    private String name;
    private String orderUuid;
    private String represent;
    private String failureCode;
    /**
     * The list is kept by reference, not copied, so changes the caller makes to it afterwards show
     * up here, in the getter and in toString.
     */
    private List<String> resouceUuid;

    public SubmitUpdateRepairParam() {
    }

    /**
     * Five of the six parameters are strings in a fixed order, so a swapped string argument
     * compiles without error.
     */
    public SubmitUpdateRepairParam(String mobile, String name, String orderUuid, String represent, String failureCode, List<String> resouceUuid) {
        this.mobile = mobile;
        this.name = name;
        this.orderUuid = orderUuid;
        this.represent = represent;
        this.failureCode = failureCode;
        this.resouceUuid = resouceUuid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getRepresent() {
        return represent;
    }

    public void setRepresent(String represent) {
        this.represent = represent;
    }

    public String getFailureCode() {
        return failureCode;
    }

    public void setFailureCode(String failureCode) {
        this.failureCode = failureCode;
    }

    public List<String> getResouceUuid() {
        return resouceUuid;
    }

    public void setResouceUuid(List<String> resouceUuid) {
        this.resouceUuid = resouceUuid;
    }

    @Override
    public String toString() {
        // The list prints through its own toString without quotes, so two ids a and b appear as
        // resouceUuid=[a, b], and a null list as resouceUuid=null.
        return "SubmitUpdateRepairParam{" +
                "mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", orderUuid='" + orderUuid + '\'' +
                ", represent='" + represent + '\'' +
                ", failureCode='" + failureCode + '\'' +
                ", resouceUuid=" + resouceUuid +
                '}';
    }
}
