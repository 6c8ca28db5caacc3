/*
 * Implements the search-history interface by passing each call straight to the Room DAO taken from
 * the application's database, with no logic of its own. Rows go in as varargs arrays and queries
 * come back as arrays, either all rows or only those stored for one phone.
 */
package com.ralvevo.merchantphone.database.imp;

import com.ralvevo.merchantphone.database.dao.SearchHistoryDao;
import com.ralvevo.merchantphone.database.entity.SearchHistory;
import com.ralvevo.merchantphone.database.inters.SearchHistoryInter;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;

public class SearchHistoryImp implements SearchHistoryInter {
    /**
     * Resolved when the object is built, so an instance must be created only after
     * MerchantPhoneApp.onCreate has built the database; before that, getMerchantPhoneDatabase()
     * returns null and this initializer throws.
     */
    private SearchHistoryDao mSearchHistoryDao = MerchantPhoneApp.getInstance().getMerchantPhoneDatabase().searchHistoryDao();

    @Override
    public void insertSearchHistories(SearchHistory... searchHistories) {
        mSearchHistoryDao.insertSearchHistories(searchHistories);
    }

    @Override
    public void updateSearchHistories(SearchHistory... searchHistories) {
        mSearchHistoryDao.updateSearchHistories(searchHistories);
    }

    @Override
    public void delete(SearchHistory... searchHistories) {
        mSearchHistoryDao.delete(searchHistories);
    }

    @Override
    public SearchHistory[] queryAllSearchHistories() {
        return mSearchHistoryDao.queryAllSearchHistories();
    }

    @Override
    public SearchHistory[] querySearchHistoriesByPhone(String phone) {
        return mSearchHistoryDao.querySearchHistoriesByPhone(phone);
    }

    /**
     * Removes every search history row kept for the given phone in one call.
     */
    @Override
    public void deleteSearchHistories(String phone) {
        mSearchHistoryDao.deleteSearchHistories(phone);
    }
}
