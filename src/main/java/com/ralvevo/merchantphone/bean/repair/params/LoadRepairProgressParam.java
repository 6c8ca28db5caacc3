package com.ralvevo.merchantphone.bean.repair.params;

/**
 * Request body of one page of repair orders; a null orderEnum (left out by Gson) asks
 * for every state.
 */
public class LoadRepairProgressParam {
    private int page;
    private int size;
    private String orderEnum;

    public LoadRepairProgressParam(int page, int size, String orderEnum) {
        this.page = page;
        this.size = size;
        this.orderEnum = orderEnum;
    }

    public int getPage() {
        return page;
    }

    /**
     * Only page can change after construction; size and orderEnum stay as built.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
