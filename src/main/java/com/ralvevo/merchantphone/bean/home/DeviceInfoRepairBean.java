package com.ralvevo.merchantphone.bean.home;

import com.ralvevo.merchantphone.bean.repair.LoadRepairProgressBean;

import java.util.List;

/**
 * Response of one page of a device's repair orders; the rows have the repair list's row shape.
 */
public class DeviceInfoRepairBean {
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
         * Shares its row type with the repair list, so a change to that type also changes how this
         * response is read.
         */
        private List<LoadRepairProgressBean.DataBean.ContentsBean> contents;

        public List<LoadRepairProgressBean.DataBean.ContentsBean> getContents() {
            return contents;
        }
    }
}
