/*
 * Room access to the SearchHistory table, with reads and bulk deletes keyed on the mobile column.
 */
package com.ralvevo.merchantphone.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ralvevo.merchantphone.database.entity.SearchHistory;

@Dao
public interface SearchHistoryDao {
    /**
     * Each passed row is inserted; an id of 0 lets Room assign the next generated id.
     */
    @Insert
    void insertSearchHistories(SearchHistory... searchHistories);

    @Update
    void updateSearchHistories(SearchHistory... searchHistories);

    @Delete
    void delete(SearchHistory... searchHistories);

    @Query("SELECT * FROM SearchHistory")
    SearchHistory[] queryAllSearchHistories();

    /**
     * The user's searches, newest first.
     */
    @Query("SELECT * FROM SearchHistory WHERE mobile = :phone ORDER BY id DESC")
    SearchHistory[] querySearchHistoriesByPhone(String phone);

    /**
     * Removes every row for one mobile and leaves rows for other mobiles untouched.
     */
    @Query("DELETE FROM SearchHistory WHERE mobile = :phone")
    void deleteSearchHistories(String phone);
}
