/*
 * Gives the app one shared entry point to search history, forwarding every call unchanged to a
 * SearchHistoryImp that this singleton owns. Callers get the instance through getInstance() and
 * never build their own.
 */
package com.ralvevo.merchantphone.database.service;

import com.ralvevo.merchantphone.database.entity.SearchHistory;
import com.ralvevo.merchantphone.database.imp.SearchHistoryImp;

public class SearchHistoryService {
    /**
     * Created when the class is first loaded, which also builds the SearchHistoryImp and reads the
     * database, so the class must not be touched before application start-up has built the
     * database.
     */
    private static SearchHistoryService sSearchHistoryService = new SearchHistoryService();
    private SearchHistoryImp mSearchHistoryImp = new SearchHistoryImp();

    private SearchHistoryService() {
    }

    public static SearchHistoryService getInstance() {
        return sSearchHistoryService;
    }

    public void insertSearchHistories(SearchHistory... searchHistories) {
        mSearchHistoryImp.insertSearchHistories(searchHistories);
    }

    public void updateSearchHistories(SearchHistory... searchHistories) {
        mSearchHistoryImp.updateSearchHistories(searchHistories);
    }

    public void delete(SearchHistory... searchHistories) {
        mSearchHistoryImp.delete(searchHistories);
    }

    public SearchHistory[] queryAllSearchHistories() {
        return mSearchHistoryImp.queryAllSearchHistories();
    }

    public SearchHistory[] querySearchHistoriesByPhone(String phone) {
        return mSearchHistoryImp.querySearchHistoriesByPhone(phone);
    }

    public void deleteSearchHistories(String phone) {
        mSearchHistoryImp.deleteSearchHistories(phone);
    }
}
