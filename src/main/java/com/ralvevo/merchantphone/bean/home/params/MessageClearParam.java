package com.ralvevo.merchantphone.bean.home.params;

import java.util.List;

/**
 * Request body of clearing alerts: the ids to delete.
 */
public class MessageClearParam {
    private List<Integer> alertIds;

    /**
     * The list is stored as passed, so later changes to it show up in the sent body.
     */
    public MessageClearParam(List<Integer> alertIds) {
        this.alertIds = alertIds;
    }
}
