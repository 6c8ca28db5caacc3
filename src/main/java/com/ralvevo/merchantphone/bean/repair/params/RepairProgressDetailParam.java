package com.ralvevo.merchantphone.bean.repair.params;

/**
 * Request body of a repair order's detail.
 */
public class RepairProgressDetailParam {
    private String orderUuid;

    /**
     * The uuid of the order as listed in LoadRepairProgressBean contents.
     */
    public RepairProgressDetailParam(String orderUuid) {
        this.orderUuid = orderUuid;
    }
}
