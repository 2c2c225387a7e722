/*
 * Holds the search screen's state and publishes it through three LiveData fields: name-search
 * results, search history and metro line data. A name search posts loading, then success or error.
 * History lives in searchHistory, is read from HistoryPreference on the first loadHistory and is
 * written back in full on each add or clear. Metro loads are handed to one SubWayUtil, which
 * onCleared releases. loadHistory must run before addToHistory or clearHistory, because both use
 * searchHistory without loading it.
 */
package com.alnevex.xxtuincom.ui.search;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.SearchNameQuery;
import com.alnevex.xxtuincom.data.resultData.SearchNameResult;
import com.alnevex.xxtuincom.sharePreference.HistoryPreference;
import com.alnevex.xxtuincom.tool.SubWayUtil;
import com.alnevex.xxtuincom.ui.BaseViewModel;
import com.alnevex.xxtuincom.ui.ViewModelResponse;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayModel;

import java.util.List;

import rx.Subscription;

public class SearchViewModel extends BaseViewModel {

    private MutableLiveData<ViewModelResponse<List<ComplexSearchModel>>> searchResultLiveData = new MutableLiveData<>();
    private MutableLiveData<ViewModelResponse<List<ComplexSearchModel>>> historyLiveData = new MutableLiveData<>();
    /**
     * httpGetSubWayAllData and loadSubWayLine both post here, so an observer cannot tell which
     * call a value came from.
     */
    private MutableLiveData<ViewModelResponse<SubWayModel>> subWayLiveData = new MutableLiveData<>();
    private Subscription subscription;
    /**
     * Stays null until the first loadHistory.
     */
    private List<ComplexSearchModel> searchHistory;
    private SubWayUtil subWayUtil = new SubWayUtil();


    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ViewModelResponse<List<ComplexSearchModel>>> getSearchResultLiveData() {
        return searchResultLiveData;
    }

    public MutableLiveData<ViewModelResponse<List<ComplexSearchModel>>> getHistoryLiveData() {
        return historyLiveData;
    }

    public MutableLiveData<ViewModelResponse<SubWayModel>> getSubWayLiveData() {
        return subWayLiveData;
    }

    /**
     * 站名搜索
     */
    public void searchByName(String name, @SearchActivity.Search_type int search_type) {
        // onStart posts loading. Then either success, with models built from the result and the
        // typed name, or error is posted.
        SearchNameQuery query = new SearchNameQuery(name);
        BaseRequest request = new BaseRequest(query);
        HttpDataController.getInstance().httpWebDataAsyn("system/search/getByName", request, SearchNameResult.class, new HttpBaseCallBack() {
            @Override
            public boolean onNetworkError() {
                return true;
            }

            @Override
            public void onStart() {
                getSearchResultLiveData().setValue(ViewModelResponse.loading());
            }

            @Override
            public void onSuccess(Object data) {
                handleSearchResult((SearchNameResult) data);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Exception e) {
                getSearchResultLiveData().setValue(ViewModelResponse.error(e));
            }


            public void handleSearchResult(SearchNameResult data) {
                getSearchResultLiveData().setValue(ViewModelResponse.success(ComplexSearchModel.buildSearchModel(data, name)));
            }

        });
    }

    /**
     * 添加到历史记录
     */
    public void addToHistory(ComplexSearchModel model) {
        // The key is blanked before the contains check and before storing. An entry that contains
        // reports as equal is removed and the model is added at the end, so it appears only once.
        model.key = "";
        if (searchHistory.contains(model))
            searchHistory.remove(model);
        searchHistory.add(model);
        HistoryPreference.getInstance().setHistory(searchHistory).apply();
    }

    /**
     * 清除所有历史记录
     */
    public void clearHistory() {
        // Clears both the in-memory list and storage, then posts the now empty list as a success.
        searchHistory.clear();
        HistoryPreference.getInstance().clearHistory().apply();
        historyLiveData.setValue(ViewModelResponse.success(searchHistory));
    }

    /**
     * 加载历史记录
     */
    public void loadHistory() {
        // Storage is read only once; later calls re-sort the in-memory list by time and post it
        // again.
        if (searchHistory == null) {
            searchHistory = HistoryPreference.getInstance().getHistory();
        }
        ComplexSearchModel.sortSearchListByTime(searchHistory);
        historyLiveData.setValue(ViewModelResponse.success(searchHistory));
    }

    /**
     * 加载经过地铁站的路线
     */
    public void httpGetSubWayAllData(String sid) {
        // Maps the SubWayUtil callbacks for the station's transfer lines onto loading, error and
        // success values in subWayLiveData.
        subWayUtil.loadTransferLines(getApplication(), sid, new SubWayUtil.SubWayHttpListener() {
            @Override
            public void onLoadStart() {
                getSubWayLiveData().setValue(ViewModelResponse.loading());
            }

            @Override
            public void onError(Throwable e) {
                getSubWayLiveData().setValue(ViewModelResponse.error(e));
            }

            @Override
            public void onSubWayLoaded(SubWayModel model) {
                getSubWayLiveData().setValue(ViewModelResponse.success(model));
            }
        });
    }

    public void loadSubWayLine(String lid) {
        // Same mapping as httpGetSubWayAllData, but loads through loadSubWayByStation with the
        // line id.
        subWayUtil.loadSubWayByStation(getApplication(), lid, new SubWayUtil.SubWayHttpListener() {
            @Override
            public void onLoadStart() {
                getSubWayLiveData().setValue(ViewModelResponse.loading());
            }

            @Override
            public void onError(Throwable e) {
                getSubWayLiveData().setValue(ViewModelResponse.error(e));
            }

            @Override
            public void onSubWayLoaded(SubWayModel subWayModel) {
                getSubWayLiveData().setValue(ViewModelResponse.success(subWayModel));
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unsubscribes any held subscription and releases the SubWayUtil when the ViewModel is
        // discarded.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (subWayUtil != null) {
            subWayUtil.onDestory();
        }
    }
}
