/*
 * Room entity for one saved search, tied to a user only by the mobile string.
 */
package com.ralvevo.merchantphone.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One search text typed by the user with the given mobile.
 */
@Entity
public class SearchHistory {
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String mobile;
    private String searchContent;

    /**
     * Room fills rows through this constructor by matching parameter names to the private fields,
     * so renaming either one breaks loading.
     */
    public SearchHistory(String mobile, String searchContent) {
        this.mobile = mobile;
        this.searchContent = searchContent;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSearchContent() {
        return searchContent;
    }
}
