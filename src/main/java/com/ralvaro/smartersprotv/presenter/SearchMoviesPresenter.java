/*
 * Two independent TMDB lookups by TMDB id. Each builds its endpoint from Common.retrofitObjectTMDB
 * and sends AppConst's TMDB_API_KEY as it is at call time. The image lookup reports only success
 * or a failure with no reason. The cast lookup wraps its request in atStart and onFinish, and
 * onFinish always comes before getCastImages or onFailed. No state is kept between calls.
 */
package com.ralvaro.smartersprotv.presenter;

import android.content.Context;

import com.ralvaro.smartersprotv.callback.TMDBCastsCallback;
import com.ralvaro.smartersprotv.callback.TMDBMovieImageCallback;
import com.ralvaro.smartersprotv.interfaces.SearchMoviesInterface;
import com.ralvaro.smartersprotv.utils.AppConst;
import com.ralvaro.smartersprotv.utils.Common;
import com.ralvaro.smartersprotv.webrequest.RetrofitPost;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Asks TMDB for a movie's logo images and its cast, by TMDB id, for the SearchMoviesInterface. */
public final class SearchMoviesPresenter {
    @NotNull
    private final Context context;
    @NotNull
    private final SearchMoviesInterface searchMoviesInterface;

    public SearchMoviesPresenter(@NotNull Context context, @NotNull SearchMoviesInterface searchMoviesInterface) {
        this.context = context;
        this.searchMoviesInterface = searchMoviesInterface;
    }

    /** The images, or getMovieImagesFailed when TMDB has none for the id or cannot be reached. */
    public final void getMovieImages(@NotNull String tmdbId) {
        // The TMDB Retrofit takes no context, unlike the playlist server's.
        Retrofit retrofit = Common.INSTANCE.retrofitObjectTMDB();
        if (retrofit == null) {
            searchMoviesInterface.getMovieImagesFailed();
            return;
        }
        retrofit.create(RetrofitPost.class).getMovieImages(tmdbId, AppConst.INSTANCE.getTMDB_API_KEY())
                .enqueue(new Callback<TMDBMovieImageCallback>() {
                    @Override
                    public void onResponse(@NotNull Call<TMDBMovieImageCallback> call, @NotNull Response<TMDBMovieImageCallback> response) {
                        // A non-2xx reply or an empty body is reported like a network error: the
                        // listener gets no reason either way.
                        if (response.isSuccessful() && response.body() != null) {
                            searchMoviesInterface.getMovieImages(response.body());
                        } else {
                            searchMoviesInterface.getMovieImagesFailed();
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<TMDBMovieImageCallback> call, @NotNull Throwable t) {
                        searchMoviesInterface.getMovieImagesFailed();
                    }
                });
    }

    /** The cast with their pictures, or onFinish and onFailed when there is none. */
    public final void getCastsImages(@Nullable String tmdbId) {
        // atStart comes before any check, so every path below follows it with exactly one
        // onFinish.
        searchMoviesInterface.atStart();
        Retrofit retrofit = Common.INSTANCE.retrofitObjectTMDB();
        // A null id or a missing Retrofit ends at once with onFinish and then onFailed(""). No
        // request is sent.
        if (retrofit == null || tmdbId == null) {
            searchMoviesInterface.onFinish();
            searchMoviesInterface.onFailed("");
            return;
        }
        retrofit.create(RetrofitPost.class).getCasts(tmdbId, AppConst.INSTANCE.getTMDB_API_KEY())
                .enqueue(new Callback<TMDBCastsCallback>() {
                    @Override
                    public void onResponse(@NotNull Call<TMDBCastsCallback> call, @NotNull Response<TMDBCastsCallback> response) {
                        // onFinish comes first in both outcomes.
                        searchMoviesInterface.onFinish();
                        if (response.isSuccessful() && response.body() != null) {
                            searchMoviesInterface.getCastImages(response.body());
                        } else {
                            // This is the HTTP reason phrase and can be empty. A 2xx reply with no
                            // body also ends here.
                            searchMoviesInterface.onFailed(response.message());
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<TMDBCastsCallback> call, @NotNull Throwable t) {
                        searchMoviesInterface.onFinish();
                        // getMessage() may be null.
                        searchMoviesInterface.onFailed(t.getMessage());
                    }
                });
    }
}
