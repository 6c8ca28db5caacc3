/*
 * Wraps the search request and the per-user search history that is kept in the local database,
 * keyed by the user's mobile number. saveHistory reads that user's existing entries and inserts
 * the term only if it is not already among them. getUserMobile finds the mobile number through the
 * stored login token.
 */
package com.ralvevo.merchantphone.view;

import android.text.TextUtils;

import com.ralvevo.merchantphone.bean.SearchBean;
import com.ralvevo.merchantphone.database.entity.SearchHistory;
import com.ralvevo.merchantphone.database.service.SearchHistoryService;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.utils.SpUtil;

import java.util.Arrays;
import java.util.List;

public class SearchPresenter
{
    /**
     * Passes the request straight to the shared API provider. The callback is typed to SearchBean
     * whatever dataClass is given.
     */
    public <T> void realSearch(String api, String token, String param, Class<T> dataClass, CommonApiCallback<SearchBean> callback)
    {
        CommonApiProvider.getInstance().postParamsAsync(api, token, param, dataClass, callback);
    }

    public void saveHistory(String mobile, String search)
    {
        List<SearchHistory> searchHistoryList = getSearchHistoryList(mobile);

        // Skips the insert when the same term is already stored for this mobile, so repeated
        // searches are saved only once.
        if (!historySearchContains(searchHistoryList, search))
        {
            SearchHistory searchHistory = new SearchHistory(mobile, search);
            SearchHistoryService.getInstance().insertSearchHistories(searchHistory);
        }
    }

    private boolean historySearchContains(List<SearchHistory> searchHistoryList, String searchContent)
    {
        // An empty history, or an empty search term, counts as not contained, so an empty term is
        // still inserted.
        if (searchHistoryList != null && searchHistoryList.size() > 0)
        {
            if (TextUtils.isEmpty(searchContent))
            {
                return false;
            }

            for (SearchHistory searchHistory : searchHistoryList)
            {
                if (searchContent.equals(searchHistory.getSearchContent()))
                {
                    return true;
                }
            }
        }

        return false;
    }

    public String getUserMobile()
    {
        String token = SpUtil.getString("keyLoginToken");

        // Looks up the user record for the current token, so a user must be stored for that token.
        return UserService.getInstance().queryUserByToken(token).getUserMobile();
    }

    public List<SearchHistory> getSearchHistoryList(String mobile)
    {
        SearchHistory[] searchHistories = SearchHistoryService.getInstance().querySearchHistoriesByPhone(mobile);

        // Arrays.asList returns a fixed-size view over the array, so callers cannot add or remove
        // entries through it.
        return Arrays.asList(searchHistories);
    }

    public void clearHistorySearch(String mobile)
    {
        // Deletes every search stored for this mobile number.
        SearchHistoryService.getInstance().deleteSearchHistories(mobile);
    }
}
