/*
 * Two TMDB lookups for series that fail in different ways. getSeriesImages has its own failure
 * method. getTVShowsInfo reports every failure, including a null name or a missing Retrofit, as a
 * null result through its single method. Both use Common.retrofitObjectTMDB and AppConst's TMDB
 * key, and neither calls atStart or onFinish.
 */
package com.ralvaro.smartersprotv.presenter;

import android.content.Context;

import com.ralvaro.smartersprotv.callback.SearchTMDBTVShowsCallback;
import com.ralvaro.smartersprotv.callback.TMDBMovieImageCallback;
import com.ralvaro.smartersprotv.interfaces.SearchTVShowsInterface;
import com.ralvaro.smartersprotv.utils.AppConst;
import com.ralvaro.smartersprotv.utils.Common;
import com.ralvaro.smartersprotv.webrequest.RetrofitPost;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Asks TMDB for a series' logo images (by TMDB id) or looks the series up by name. */
public final class SearchTVShowsPresenter {
    @NotNull
    private final Context context;
    @NotNull
    private final SearchTVShowsInterface searchTVShowsInterface;

    public SearchTVShowsPresenter(@NotNull Context context, @NotNull SearchTVShowsInterface searchTVShowsInterface) {
        this.context = context;
        this.searchTVShowsInterface = searchTVShowsInterface;
    }

    /** The images, or getSeriesImagesFailed when TMDB has none for the id or cannot be reached. */
    public final void getSeriesImages(@NotNull String tmdbId) {
        // The TMDB Retrofit is independent of the playlist server and needs no context.
        Retrofit retrofit = Common.INSTANCE.retrofitObjectTMDB();
        if (retrofit == null) {
            searchTVShowsInterface.getSeriesImagesFailed();
            return;
        }
        // The series images reply is parsed into the same type as movie images,
        // TMDBMovieImageCallback.
        retrofit.create(RetrofitPost.class).getSeriesImages(tmdbId, AppConst.INSTANCE.getTMDB_API_KEY())
                .enqueue(new Callback<TMDBMovieImageCallback>() {
                    @Override
                    public void onResponse(@NotNull Call<TMDBMovieImageCallback> call, @NotNull Response<TMDBMovieImageCallback> response) {
                        // Both a non-2xx reply and a missing body fall to getSeriesImagesFailed,
                        // with no reason passed.
                        if (response.isSuccessful() && response.body() != null) {
                            searchTVShowsInterface.getSeriesImages(response.body());
                        } else {
                            searchTVShowsInterface.getSeriesImagesFailed();
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<TMDBMovieImageCallback> call, @NotNull Throwable t) {
                        searchTVShowsInterface.getSeriesImagesFailed();
                    }
                });
    }

    /**
     * The search results for the name. The interface has no failure method for this search: a
     * failed one is handed on as no result (null), which the callers treat as "nothing found".
     */
    public final void getTVShowsInfo(@Nullable String name) {
        Retrofit retrofit = Common.INSTANCE.retrofitObjectTMDB();
        // This case answers synchronously, before the method returns. Every other outcome arrives
        // later through the callback.
        if (retrofit == null || name == null) {
            searchTVShowsInterface.getTVShowsInfo(null);
            return;
        }
        retrofit.create(RetrofitPost.class).searchTVShows(name, AppConst.INSTANCE.getTMDB_API_KEY())
                .enqueue(new Callback<SearchTMDBTVShowsCallback>() {
                    @Override
                    public void onResponse(@NotNull Call<SearchTMDBTVShowsCallback> call, @NotNull Response<SearchTMDBTVShowsCallback> response) {
                        // A 2xx reply is passed on as it is, so an empty body reaches the listener
                        // as null. Any non-2xx reply does too.
                        searchTVShowsInterface.getTVShowsInfo(response.isSuccessful() ? response.body() : null);
                    }

                    @Override
                    public void onFailure(@NotNull Call<SearchTMDBTVShowsCallback> call, @NotNull Throwable t) {
                        // A network or conversion error is indistinguishable from "nothing found".
                        searchTVShowsInterface.getTVShowsInfo(null);
                    }
                });
    }
}
