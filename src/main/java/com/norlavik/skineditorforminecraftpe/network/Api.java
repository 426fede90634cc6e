package com.norlavik.skineditorforminecraftpe.network;

import com.norlavik.skineditorforminecraftpe.fragments.search.SearchQuery;
import com.norlavik.skineditorforminecraftpe.fragments.search.SearchTopQuery;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The skins server's endpoints (base URL from ApiClient).
 */
public interface Api {

    /** An action on a category; "count_skins_db" answers the number of skins in it. */
    @GET("api")
    Call<ServerResponse> getCountSkins(@Query("action") String action, @Query("category") String category);

    /** One chunk of the catalogue, sorted by SortBy's mode (0 newest, 1 most downloaded, 2 oldest). */
    @GET("skins")
    Call<List<SkinsData>> getSkins(@Query("offset") int offset, @Query("limit") int limit, @Query("sort") int sort);

    /** One page of the skins whose name contains the query; the total is in header X-Total-Count. */
    @GET("search")
    Call<ArrayList<SearchQuery>> searchSkins(@Query("query") String query, @Query("offset") int offset, @Query("limit") int limit);

    /** The most made search queries. */
    @GET("top_queries")
    Call<ArrayList<SearchTopQuery>> getTopQueries(@Query("limit") int limit);
}
