package com.ralvaro.smartersprotv.presenter;

import X3.f_2;

import android.content.Context;

import com.ralvaro.smartersprotv.interfaces.SeriesInterface;
import com.ralvaro.smartersprotv.utils.AppConst;
import com.ralvaro.smartersprotv.utils.Common;
import com.ralvaro.smartersprotv.webrequest.RetrofitPost;

import n6.Call;
import n6.Callback;
import n6.Response;
import n6.Retrofit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs series info requests and reports results through the given SeriesInterface; each call is
 * asynchronous and one-shot.
 */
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
     * Fetches episodes for one season using the series-info action; any of the ids may be null and
     * are passed through unchanged.
     */
    public final void getSeriesEpisode(@Nullable String seriesId, @Nullable String seasonNumber, @Nullable String userId) {
        try {
            Retrofit retrofit = Common.INSTANCE.retrofitObject(context);
            // If no Retrofit instance can be built, nothing is sent and the interface gets no
            // callback at all.
            if (retrofit != null) {
                RetrofitPost post = retrofit.create(RetrofitPost.class);
                AppConst appConst = AppConst.INSTANCE;
                Call<f_2> seriesCall = post.seasonsEpisode(appConst.getCONTENT_TYPE(), seriesId, seasonNumber, appConst.getACTION_GET_SERIES_INFO(), userId);
                if (seriesCall != null) {
                    seriesCall.enqueue(new Callback<f_2>() {
                        @Override
                        public void onFailure(@NotNull Call<f_2> call, @NotNull Throwable t) {
                            // onFinish is called before the error so the caller can stop its
                            // loading state first.
                            getSeriesInterface().onFinish();
                            getSeriesInterface().seriesError(t.getMessage());
                        }

                        @Override
                        public void onResponse(@NotNull Call<f_2> call, @NotNull Response<f_2> response) {
                            // A null body produces no callback, so the caller never hears about an
                            // empty or failed HTTP response.
                            if (response.a() != null) {
                                getSeriesInterface().getSeriesEpisodeInfo(response.a());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // A setup failure reports an empty message, unlike network failures which pass the
            // throwable's message.
            seriesInterface.seriesError("");
        }
    }

    /**
     * Same flow as getSeriesEpisode but for the one-stream endpoint, with results and errors sent
     * to the OneStream callbacks.
     */
    public final void getSeriesEpisodeInfoOneStream(@Nullable String streamId, @Nullable String episodeId) {
        try {
            Retrofit retrofit = Common.INSTANCE.retrofitObject(context);
            if (retrofit != null) {
                RetrofitPost post = retrofit.create(RetrofitPost.class);
                Call<f_2> oneStreamCall = post.seasonsEpisodeOneStream(streamId, episodeId);
                if (oneStreamCall != null) {
                    oneStreamCall.enqueue(new Callback<f_2>() {
                        @Override
                        public void onFailure(@NotNull Call<f_2> call, @NotNull Throwable t) {
                            getSeriesInterface().onFinish();
                            getSeriesInterface().seriesErrorOneStream(t.getMessage());
                        }

                        @Override
                        public void onResponse(@NotNull Call<f_2> call, @NotNull Response<f_2> response) {
                            if (response.a() != null) {
                                getSeriesInterface().getSeriesEpisodeInfoOneStream(response.a());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            seriesInterface.seriesErrorOneStream("");
        }
    }

    @NotNull
    public final SeriesInterface getSeriesInterface() {
        return seriesInterface;
    }
}
