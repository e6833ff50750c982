/*
 * Fetches programme-guide listings for one channel and a day count from a separate EPG service,
 * and delivers them to a SmartersEPGInterface. Every result is tagged with the caller's calledFrom
 * string so the listener can tell requests apart. retrofitObject builds the OkHttpClient and
 * Retrofit instance once and keeps them in fields. getSmartersEPG first cancels the previous call
 * and everything on that client's dispatcher, then enqueues the new request. A response counts as
 * success only when the status is successful and the body is non-null. Otherwise onFailed receives
 * a localized generic message, or null when no context or resources are available.
 */
package com.ralvaro.smartersprotv.presenter;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import android.content.Context;
import android.content.res.Resources;

import com.ralvaro.smartersprotv.R;
import com.ralvaro.smartersprotv.interfaces.SmartersEPGInterface;
import com.ralvaro.smartersprotv.model.SmartersEPGResponseModel;
import com.ralvaro.smartersprotv.utils.AppConst;
import com.ralvaro.smartersprotv.webrequest.RetrofitPost;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SmartersEPGPresenter {
    @Nullable
    private final Context context;
    @Nullable
    private Retrofit retrofit;
    /**
     * Holds the most recently enqueued request, so the next getSmartersEPG call can cancel it. It
     * is overwritten with null when building a new request fails.
     */
    @Nullable
    private Call<SmartersEPGResponseModel> callEPG;
    @Nullable
    private SmartersEPGInterface smartersEPGInterface;
    /**
     * Created lazily by retrofitObject and reused for every request. Its dispatcher is cleared at
     * the start of each new fetch.
     */
    @Nullable
    private OkHttpClient okHttpClientEPG;

    public SmartersEPGPresenter(@Nullable Context context, @Nullable SmartersEPGInterface smartersEPGInterface) {
        this.context = context;
        this.smartersEPGInterface = smartersEPGInterface;
    }

    public final void getSmartersEPG(@NotNull String epgChannelID, @NotNull String dayCount, @NotNull String calledFrom) {
        // Drop any request still running before starting a new one
        try {
            // Retrofit usually reports a cancelled call through onFailure. A superseded request
            // can therefore reach onFailed with its own calledFrom tag.
            if (callEPG != null) callEPG.cancel();
            if (okHttpClientEPG != null) {
                Dispatcher dispatcher = okHttpClientEPG.dispatcher();
                // cancelAll stops every queued and running call on this client, not only callEPG.
                // This presenter should be the only user of okHttpClientEPG.
                if (dispatcher != null) dispatcher.cancelAll();
            }
        } catch (Exception ignored) {}
        try {
            Call<SmartersEPGResponseModel> call = null;
            Retrofit retrofit = retrofitObject();
            RetrofitPost post = retrofit != null ? retrofit.create(RetrofitPost.class) : null;
            if (post != null)
                call = post.getSmartersEPG(AppConst.INSTANCE.getSMARTERSEPGAPIKEY(), epgChannelID, dayCount);
            // The call is assigned even when it is null. If setup fails, no stale reference to the
            // request that was just cancelled remains.
            this.callEPG = call;
            if (call != null) {
                call.enqueue(new Callback<SmartersEPGResponseModel>() {
                    @Override
                    public void onFailure(@NotNull Call<SmartersEPGResponseModel> call, @NotNull Throwable t) {
                        SmartersEPGInterface epgInterface = smartersEPGInterface;
                        if (epgInterface != null) {
                            // errorMessage stays null when context or its resources are
                            // unavailable, so onFailed must accept a null message.
                            String errorMessage = null;
                            if (context != null) {
                                Resources resources = context.getResources();
                                if (resources != null)
                                    errorMessage = resources.getString(R.string.something_wrong);
                            }
                            // Failures are dropped when no listener is set. No exception is raised
                            // and nothing is retried beyond OkHttp's connection retry.
                            epgInterface.onFailed(errorMessage, calledFrom);
                        }
                    }

                    @Override
                    public void onResponse(@NotNull Call<SmartersEPGResponseModel> call, @NotNull Response<SmartersEPGResponseModel> response) {
                        // Exceptions thrown inside this block, including those from the listener's
                        // own callbacks, are caught and discarded. They are not turned into an
                        // onFailed call.
                        try {
                            // A non-2xx response with a body, or a 2xx response whose body failed
                            // to parse into null, both take the onFailed branch.
                            if (response.body() != null && response.isSuccessful()) {
                                SmartersEPGInterface epgInterface = smartersEPGInterface;
                                if (epgInterface != null) epgInterface.onReceiveSmartersEPG(response.body(), calledFrom);
                            } else {
                                SmartersEPGInterface epgInterface = smartersEPGInterface;
                                if (epgInterface != null) {
                                    String errorMessage = null;
                                    if (context != null) {
                                        Resources resources = context.getResources();
                                        if (resources != null)
                                            errorMessage = resources.getString(R.string.something_wrong);
                                    }
                                    epgInterface.onFailed(errorMessage, calledFrom);
                                }
                            }
                        } catch (Exception ignored) {}
                    }
                });
            }
        } catch (Exception ignored) {}
    }

    /**
     * Builds the client with 60-second connect, read and write timeouts and connection-failure
     * retry. It then builds Retrofit on top of that client with Gson conversion. Both objects are
     * cached, so the EPG base URL is read only once per presenter. Any exception during building
     * returns null, and getSmartersEPG then starts no request.
     */
    @Nullable
    public final Retrofit retrofitObject() {
        try {
            if (okHttpClientEPG == null) {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit seconds = TimeUnit.SECONDS;
                OkHttpClient.Builder newBuilder = clientBuilder.connectTimeout(60L, seconds);
                newBuilder = newBuilder.readTimeout(60L, seconds);
                newBuilder = newBuilder.writeTimeout(60L, seconds);
                okHttpClientEPG = newBuilder.retryOnConnectionFailure(true).build();
            }
            if (retrofit == null) {
                // If AppConst supplies a malformed base URL, Retrofit's builder throws here. The
                // catch below turns that into a null return.
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(AppConst.INSTANCE.getSMARTERSEPGURL());
                retrofit = retrofitBuilder.client(okHttpClientEPG).addConverterFactory(GsonConverterFactory.create()).build();
            }

            return retrofit;
        } catch (Exception e) {
            return null;
        }
    }
}
