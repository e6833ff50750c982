/*
 * Each public method pairs one RetrofitPost endpoint with a success method and a failure method of
 * the PlayerApiInterface, and passes all three to the shared enqueue helper. Panel requests send
 * the form content type, the username and password, and an action name from AppConst. OneStream
 * requests send only the token. service builds the endpoint proxy from Common's Retrofit on every
 * request, and a missing Retrofit becomes a null call that enqueue reports as an immediate
 * failure. The presenter keeps no state between requests, so several can be in flight at once and
 * each answers through its own callback.
 */
package com.ralvaro.smartersprotv.presenter;

import android.content.Context;

import com.ralvaro.smartersprotv.interfaces.PlayerApiInterface;
import com.ralvaro.smartersprotv.utils.AppConst;
import com.ralvaro.smartersprotv.utils.Common;
import com.ralvaro.smartersprotv.webrequest.RetrofitPost;

import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fetches the playlist's categories and streams, from the panel API (username and password) or
 * the OneStream API (token), and hands each answer to the PlayerApiInterface. A reply without a
 * body (e.g. refused credentials) or a failed request goes to the matching ...Failed method.
 */
public final class PlayerApiPresenter {
    /**
     * Passed to Common.retrofitObject on every request.
     */
    @NotNull
    private final Context context;
    /**
     * Each request reaches exactly one of its methods: the matching success method or the matching
     * failure method.
     */
    @NotNull
    private final PlayerApiInterface playerApiInterface;

    public PlayerApiPresenter(@NotNull Context context, @NotNull PlayerApiInterface playerApiInterface) {
        this.context = context;
        this.playerApiInterface = playerApiInterface;
    }

    /**
     * The panel and OneStream variants of each fetch share one failure method (here
     * getLiveStreamCatFailed), so a failure alone does not tell which API was used.
     */
    public final void getLiveStreamCat(@NotNull String username, @NotNull String password) {
        RetrofitPost post = service();
        AppConst appConst = AppConst.INSTANCE;
        // post is null when Common has no Retrofit. Passing null instead of returning early lets
        // enqueue report that through the normal failure path.
        enqueue(post != null ? post.liveStreamCategories(appConst.getCONTENT_TYPE(), username, password, appConst.getACTION_GET_LIVE_CATEGORIES()) : null,
                playerApiInterface::getLiveStreamCategories, playerApiInterface::getLiveStreamCatFailed);
    }

    /**
     * Sends only the token, with no content type or action name.
     */
    public final void getLiveStreamCatOneStream(@NotNull String token) {
        RetrofitPost post = service();
        enqueue(post != null ? post.liveStreamCategoriesOneStream(token) : null,
                playerApiInterface::getLiveStreamCategoriesOneStream, playerApiInterface::getLiveStreamCatFailed);
    }

    public final void getLiveStreams(@NotNull String username, @NotNull String password) {
        RetrofitPost post = service();
        AppConst appConst = AppConst.INSTANCE;
        enqueue(post != null ? post.liveStreams(appConst.getCONTENT_TYPE(), username, password, appConst.getACTION_GET_LIVE_STREAMS()) : null,
                playerApiInterface::getLiveStreams, playerApiInterface::getLiveStreamFailed);
    }

    /**
     * The success method carries the OneStreamAPI suffix, unlike the category variant's OneStream
     * suffix.
     */
    public final void getLiveStreamsOneStreamAPI(@NotNull String token) {
        RetrofitPost post = service();
        enqueue(post != null ? post.liveStreamsOneStream(token) : null,
                playerApiInterface::getLiveStreamsOneStreamAPI, playerApiInterface::getLiveStreamFailed);
    }

    public final void getVODStreamCat(@NotNull String username, @NotNull String password) {
        RetrofitPost post = service();
        AppConst appConst = AppConst.INSTANCE;
        enqueue(post != null ? post.vodCategories(appConst.getCONTENT_TYPE(), username, password, appConst.getACTION_GET_VOD_CATEGORIES()) : null,
                playerApiInterface::getVODStreamCategories, playerApiInterface::getVODStreamCatFailed);
    }

    public final void getVODStreamCatOneStream(@NotNull String token) {
        RetrofitPost post = service();
        enqueue(post != null ? post.vodCategoriesOneStream(token) : null,
                playerApiInterface::getVODStreamCategoriesOneStream, playerApiInterface::getVODStreamCatFailed);
    }

    public final void getVODStreams(@NotNull String username, @NotNull String password) {
        RetrofitPost post = service();
        AppConst appConst = AppConst.INSTANCE;
        enqueue(post != null ? post.allVODStreams(appConst.getCONTENT_TYPE(), username, password, appConst.getACTION_GET_VOD_STREAMS()) : null,
                playerApiInterface::getVODStreams, playerApiInterface::getVODStreamsFailed);
    }

    public final void getVODStreamsOneStream(@NotNull String token) {
        RetrofitPost post = service();
        enqueue(post != null ? post.vodStreamsOneStream(token) : null,
                playerApiInterface::getVODStreamsOneStreamAPI, playerApiInterface::getVODStreamsFailed);
    }

    public final void getSeriesStreamCat(@NotNull String username, @NotNull String password) {
        RetrofitPost post = service();
        AppConst appConst = AppConst.INSTANCE;
        enqueue(post != null ? post.seriesCategories(appConst.getCONTENT_TYPE(), username, password, appConst.getACTION_GET_SERIES_CATEGORIES()) : null,
                playerApiInterface::getSeriesCategories, playerApiInterface::getSeriesStreamCatFailed);
    }

    public final void getSeriesStreamCatOneStreamAPI(@NotNull String token) {
        RetrofitPost post = service();
        enqueue(post != null ? post.seriesCategoriesOneStream(token) : null,
                playerApiInterface::getSeriesCategoriesOneStream, playerApiInterface::getSeriesStreamCatFailed);
    }

    public final void getSeriesStream(@NotNull String username, @NotNull String password) {
        RetrofitPost post = service();
        AppConst appConst = AppConst.INSTANCE;
        enqueue(post != null ? post.allSeriesStreams(appConst.getCONTENT_TYPE(), username, password, appConst.getACTION_GET_SERIES_STREAMS()) : null,
                playerApiInterface::getSeriesStreams, playerApiInterface::getSeriesStreamsFailed);
    }

    public final void getSeriesStreamOneStream(@NotNull String token) {
        RetrofitPost post = service();
        enqueue(post != null ? post.seriesStreamsOneStream(token) : null,
                playerApiInterface::getSeriesStreamsOneStreamAPI, playerApiInterface::getSeriesStreamsFailed);
    }

    /**
     * Creates a new RetrofitPost proxy each time from the Retrofit that Common returns for this
     * context. It is null when that Retrofit is null.
     */
    @Nullable
    private RetrofitPost service() {
        Retrofit retrofit = Common.INSTANCE.retrofitObject(context);
        return retrofit != null ? retrofit.create(RetrofitPost.class) : null;
    }

    /** Without a call (no usable server URL) the failure is reported at once, with an empty message. */
    private <T> void enqueue(@Nullable Call<T> call, @NotNull Consumer<T> onBody, @NotNull Consumer<String> onFailed) {
        if (call == null) {
            onFailed.accept("");
            return;
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NotNull Call<T> call, @NotNull Response<T> response) {
                // isSuccessful means an HTTP 2xx code. A 2xx without a body, such as 204, still
                // goes to onFailed, so onBody is never given null.
                if (response.isSuccessful() && response.body() != null) {
                    onBody.accept(response.body());
                } else {
                    // This is the HTTP reason phrase, e.g. "Unauthorized" for a 401. It can be
                    // empty, so the listener may receive "" here as well.
                    onFailed.accept(response.message());
                }
            }

            @Override
            public void onFailure(@NotNull Call<T> call, @NotNull Throwable t) {
                // Network errors and errors while converting the body arrive here.
                // Throwable.getMessage() can be null, so onFailed may receive null.
                onFailed.accept(t.getMessage());
            }
        });
    }
}
