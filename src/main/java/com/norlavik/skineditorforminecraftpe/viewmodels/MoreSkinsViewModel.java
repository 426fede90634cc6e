/*
 * Holds the HD skins catalogue for the screen. init() asks the server for the count, and only a
 * parsed count leads on to loading chunk 0. Later chunks come from loadNextSkins as the view asks
 * for them. Every loaded chunk stays in mChunks, and each arrival posts a Pair of that chunk's
 * number and the same map instance. mInit and mLoading are plain fields changed in the Retrofit
 * callbacks, which Retrofit delivers on the Android main thread, where setValue must run.
 */
package com.norlavik.skineditorforminecraftpe.viewmodels;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.skineditorforminecraftpe.managers.SortBy;
import com.norlavik.skineditorforminecraftpe.network.Api;
import com.norlavik.skineditorforminecraftpe.network.ApiClient;
import com.norlavik.skineditorforminecraftpe.network.ServerResponse;
import com.norlavik.skineditorforminecraftpe.network.SkinsData;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The HD skins catalogue, loaded from the server in chunks of CHUNK_SIZE skins. getSkinsCount()
 * gives the number of skins in the catalogue; getItems() gives the chunk just loaded and the map
 * of all chunks loaded so far (chunk -1 = nothing loaded yet).
 */
public class MoreSkinsViewModel extends ViewModel {

    public static final int CHUNK_SIZE = 20;
    private static final String CATEGORY = "Community";

    /**
     * The same map object is put into every mItems value, so a Pair an observer keeps also shows
     * the chunks added after it.
     */
    private final HashMap<Integer, List<SkinsData>> mChunks = new HashMap<>();
    private final MutableLiveData<Integer> mSkinsCount = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, HashMap<Integer, List<SkinsData>>>> mItems =
            new MutableLiveData<>(new Pair<>(-1, mChunks));
    private boolean mInit;
    private boolean mLoading;

    /**
     * Positions 0 to 19 give chunk 0 and 20 to 39 give chunk 1; -1 gives 0, because Java integer
     * division rounds toward zero.
     */
    public static int toChunk(int position) {
        return position / CHUNK_SIZE;
    }

    public LiveData<Integer> getSkinsCount() {
        return mSkinsCount;
    }

    public LiveData<Pair<Integer, HashMap<Integer, List<SkinsData>>>> getItems() {
        return mItems;
    }

    /** Asks the number of skins, then the first chunk; once only (a failure allows a retry). */
    public void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        api().getCountSkins("count_skins_db", CATEGORY).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                if (response.body() != null) {
                    try {
                        // parseInt throws on a body that is not a number; the exception falls to
                        // the catch, and mInit is then cleared below.
                        mSkinsCount.setValue(Integer.parseInt(response.body().response));
                        // Chunk 0 is asked for only after the count is set, so observers get the
                        // count before any skins.
                        loadNextSkins(0);
                        return;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on an empty body or a count that does not parse, so a later init() can
                // ask again.
                mInit = false;
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                mInit = false;
            }
        });
    }

    /** Loads the chunk unless it is loaded already or another chunk is being loaded. */
    public void loadNextSkins(final int chunk) {
        // One request at a time: a call for another chunk while one is loading is dropped, not
        // queued, so the caller has to ask again later.
        if (mLoading || mChunks.containsKey(chunk)) {
            return;
        }
        mLoading = true;
        // The offset is the chunk's first skin, so chunk 2 asks for 20 skins from skin 40; the
        // sort mode is read when the request is made.
        api().getSkins(chunk * CHUNK_SIZE, CHUNK_SIZE, SortBy.getCurrentMode()).enqueue(new Callback<List<SkinsData>>() {
            @Override
            public void onResponse(Call<List<SkinsData>> call, Response<List<SkinsData>> response) {
                mLoading = false;
                if (response.body() != null) {
                    // A null body stores nothing, so that chunk can be asked for again; an empty
                    // list is stored and counts as loaded.
                    mChunks.put(chunk, response.body());
                    mItems.setValue(new Pair<>(chunk, mChunks));
                }
            }

            @Override
            public void onFailure(Call<List<SkinsData>> call, Throwable t) {
                mLoading = false;
            }
        });
    }

    /** Lets the next loadNextSkins start while a chunk is still being loaded. */
    public void resetLoadSkins() {
        mLoading = false;
    }

    private static Api api() {
        // A new Api proxy is made from the shared client on every call.
        return ApiClient.getApiClient().create(Api.class);
    }
}
