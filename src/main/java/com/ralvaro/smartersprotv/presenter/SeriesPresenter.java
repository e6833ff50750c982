/*
 * Fetches a series' seasons and episodes through one of two Retrofit endpoints and hands the
 * outcome to the SeriesInterface given at construction. Each method gets the Retrofit instance
 * from Common, creates a RetrofitPost proxy, and enqueues an asynchronous call. A non-null body
 * goes to that endpoint's success callback. A transport failure or null body calls onFinish and
 * then that endpoint's own error callback. An exception while the call is being set up reports an
 * empty message to the same error callback, without onFinish.
 */
package com.ralvaro.smartersprotv.presenter;

import com.google.gson.JsonElement;

import android.content.Context;

import com.ralvaro.smartersprotv.interfaces.SeriesInterface;
import com.ralvaro.smartersprotv.utils.AppConst;
import com.ralvaro.smartersprotv.utils.Common;
import com.ralvaro.smartersprotv.webrequest.RetrofitPost;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SeriesPresenter {
    @NotNull
    private final Context context;
    @NotNull
    private final SeriesInterface seriesInterface;

    public SeriesPresenter(@NotNull Context context, @NotNull SeriesInterface seriesInterface) {
        this.context = context;
        this.seriesInterface = seriesInterface;
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    /**
     * Fetches a series' info, seasons and episodes using the series-info action; any of the
     * arguments may be null and are passed through unchanged.
     */
    public final void getSeriesEpisode(@Nullable String username, @Nullable String password, @Nullable String seriesId) {
        try {
            // Common builds the Retrofit instance from the context. When it returns null, or the
            // endpoint returns a null call, the method returns without any callback.
            Retrofit retrofit = Common.INSTANCE.retrofitObject(context);
            if (retrofit != null) {
                RetrofitPost post = retrofit.create(RetrofitPost.class);
                AppConst appConst = AppConst.INSTANCE;
                // The content type and the series-info action come from AppConst. They are sent
                // alongside the caller's credentials and series id.
                Call<JsonElement> seriesCall = post.seasonsEpisode(appConst.getCONTENT_TYPE(), username, password, appConst.getACTION_GET_SERIES_INFO(), seriesId);
                if (seriesCall != null) {
                    seriesCall.enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                            // onFinish runs before the error callback, so the listener can end its
                            // loading state before it handles the message.
                            getSeriesInterface().onFinish();
                            getSeriesInterface().seriesError(t.getMessage());
                        }

                        @Override
                        public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                            // A null body is reported like a failure, so the caller hears about an
                            // empty or failed HTTP response.
                            if (response.body() != null) {
                                // The success path passes the raw JSON element on and does not
                                // call onFinish here. Any end-of-loading handling on success is
                                // left to the listener.
                                getSeriesInterface().getSeriesEpisodeInfo(response.body());
                            } else {
                                getSeriesInterface().onFinish();
                                getSeriesInterface().seriesError(response.message());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // The empty string stands for any setup failure, such as a RetrofitPost proxy that
            // could not be created. onFinish is not called on this path, unlike the failure paths
            // inside the callback.
            seriesInterface.seriesError("");
        }
    }

    /**
     * Same flow as getSeriesEpisode, but the request carries only the series id and a token, with
     * no content type or action. Results go to the OneStream variants of the success and error
     * callbacks.
     */
    public final void getSeriesEpisodeInfoOneStream(@Nullable String seriesId, @Nullable String token) {
        try {
            Retrofit retrofit = Common.INSTANCE.retrofitObject(context);
            if (retrofit != null) {
                RetrofitPost post = retrofit.create(RetrofitPost.class);
                Call<JsonElement> oneStreamCall = post.seasonsEpisodeOneStream(seriesId, token);
                if (oneStreamCall != null) {
                    oneStreamCall.enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onFailure(@NotNull Call<JsonElement> call, @NotNull Throwable t) {
                            getSeriesInterface().onFinish();
                            getSeriesInterface().seriesErrorOneStream(t.getMessage());
                        }

                        @Override
                        public void onResponse(@NotNull Call<JsonElement> call, @NotNull Response<JsonElement> response) {
                            // As in the series-info call, a null body counts as a failure and
                            // carries the HTTP status message instead of data.
                            if (response.body() != null) {
                                getSeriesInterface().getSeriesEpisodeInfoOneStream(response.body());
                            } else {
                                getSeriesInterface().onFinish();
                                getSeriesInterface().seriesErrorOneStream(response.message());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Setup exceptions on this endpoint go to seriesErrorOneStream with an empty message.
            // The series-info error callback is not used here.
            seriesInterface.seriesErrorOneStream("");
        }
    }

    @NotNull
    public final SeriesInterface getSeriesInterface() {
        return seriesInterface;
    }
}
