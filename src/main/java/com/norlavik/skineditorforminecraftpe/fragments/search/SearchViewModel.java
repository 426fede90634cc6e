/*
 * Keeps the search state across configuration changes. mItems accumulates the pages, and each
 * response checks mSearch and offsetSearch to confirm it still belongs to the current search and
 * page. Every accepted page publishes a copy of the list. Retrofit delivers callbacks on Android's
 * main thread, which setValue requires.
 */
package com.norlavik.skineditorforminecraftpe.fragments.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.skineditorforminecraftpe.network.Api;
import com.norlavik.skineditorforminecraftpe.network.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search in the catalogue, page by page. getSearchItems() gives all hits loaded so far,
 * getCountItems() the total number of hits (-1 while a new search runs), offsetSearch the number
 * loaded so far (the next page's offset). getTopQueries() gives the most made queries.
 */
public class SearchViewModel extends ViewModel {

    /**
     * Page offsets therefore step 0, 20, 40 and so on while pages come back full.
     */
    public static final int PAGE_SIZE = 20;
    private static final int TOP_QUERIES = 10;

    /**
     * Equals mItems.size() after every accepted page and is reset to 0 by doSearch.
     */
    public int offsetSearch;

    private final MutableLiveData<ArrayList<SearchTopQuery>> mTopQueries = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<SearchQuery>> mSearchItems = new MutableLiveData<>();
    private final MutableLiveData<Integer> mCountItems = new MutableLiveData<>();
    /**
     * A private accumulator. Observers only ever get copies, so a list they already hold never
     * changes.
     */
    private ArrayList<SearchQuery> mItems = new ArrayList<>();
    /**
     * Guards init so the top queries are fetched once per model.
     */
    private boolean mInit;
    // Counts the searches started, so that a late page of an earlier search is dropped.
    private int mSearch;

    public LiveData<ArrayList<SearchTopQuery>> getTopQueries() {
        return mTopQueries;
    }

    public LiveData<ArrayList<SearchQuery>> getSearchItems() {
        return mSearchItems;
    }

    public LiveData<Integer> getCountItems() {
        return mCountItems;
    }

    /** Loads the top queries, once. */
    public void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        api().getTopQueries(TOP_QUERIES).enqueue(new Callback<ArrayList<SearchTopQuery>>() {
            @Override
            public void onResponse(Call<ArrayList<SearchTopQuery>> call, Response<ArrayList<SearchTopQuery>> response) {
                if (response.body() != null) {
                    mTopQueries.setValue(response.body());
                } else {
                    // Reset on an empty body or a failure, so the next init() call retries.
                    mInit = false;
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SearchTopQuery>> call, Throwable t) {
                mInit = false;
            }
        });
    }

    /** Starts a new search: its first page. */
    public void doSearch(String query) {
        // Bumping the counter makes every response still in flight for the previous query fail the
        // check in load.
        mSearch++;
        offsetSearch = 0;
        mItems = new ArrayList<>();
        // -1 marks a running search until the first page sets the real total.
        mCountItems.setValue(-1);
        load(query);
    }

    /** Loads the next page of the search. */
    public void searchSkinsNext(String query) {
        // Uses the current offsetSearch. Two calls before a reply send the same offset twice; the
        // first reply moves offsetSearch, so the second reply is dropped.
        load(query);
    }

    private void load(String query) {
        final int search = mSearch;
        final int offset = offsetSearch;
        api().searchSkins(query, offset, PAGE_SIZE).enqueue(new Callback<ArrayList<SearchQuery>>() {
            @Override
            public void onResponse(Call<ArrayList<SearchQuery>> call, Response<ArrayList<SearchQuery>> response) {
                // Stale replies are dropped. For example, an offset-20 page for "cat" that arrives
                // after doSearch("dog") fails on search != mSearch.
                if (search != mSearch || offset != offsetSearch) {
                    return;
                }
                if (response.body() == null) {
                    failed(offset);
                    return;
                }
                mItems.addAll(response.body());
                // The next offset is the number of items loaded: 20 + 20 gives 40, and a short
                // final page of 7 after 20 gives 27.
                offsetSearch = mItems.size();
                mSearchItems.setValue(new ArrayList<>(mItems));
                if (offset == 0) {
                    // The total is taken from the header on the first page only. Without the
                    // header, the first page's size stands in as the count.
                    String total = response.headers().get("X-Total-Count");
                    mCountItems.setValue(total != null ? Integer.parseInt(total) : mItems.size());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SearchQuery>> call, Throwable t) {
                // Same staleness check as in onResponse, so a failure of an old request changes
                // nothing.
                if (search == mSearch && offset == offsetSearch) {
                    failed(offset);
                }
            }
        });
    }

    // A first page that fails counts as nothing found; a later one leaves the hits loaded so far.
    private void failed(int offset) {
        if (offset == 0) {
            mCountItems.setValue(0);
        } else {
            // Republishes the unchanged list, so observers are notified for the failed page as
            // well.
            mSearchItems.setValue(new ArrayList<>(mItems));
        }
    }

    private static Api api() {
        // Builds a fresh Api proxy from the shared client on every call.
        return ApiClient.getApiClient().create(Api.class);
    }
}
