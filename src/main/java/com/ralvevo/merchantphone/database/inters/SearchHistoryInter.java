/*
 * Contract for stored search-history rows: insert, update and delete arrays of entities, list all
 * rows or those for one phone, and remove every row for one phone.
 */
package com.ralvevo.merchantphone.database.inters;

import com.ralvevo.merchantphone.database.entity.SearchHistory;

public interface SearchHistoryInter {
    void insertSearchHistories(SearchHistory... searchHistories);

    void updateSearchHistories(SearchHistory... searchHistories);

    void delete(SearchHistory... searchHistories);

    SearchHistory[] queryAllSearchHistories();

    SearchHistory[] querySearchHistoriesByPhone(String phone);

    void deleteSearchHistories(String phone);
}
