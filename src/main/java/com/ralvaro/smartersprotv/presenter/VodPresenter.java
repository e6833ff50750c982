/*
 * Both methods follow one sequence. atStart comes first. Then, when Common has no Retrofit for the
 * context, onFinish and an error follow at once. Otherwise an asynchronous request is sent, and
 * its callback calls onFinish before the info or error method. The panel variant posts the form
 * content type, the credentials, the get_vod_info action and a numeric stream id. The OneStream
 * variant sends the stream id as a string with the token and reports through its own OneStream
 * methods.
 */
package com.ralvaro.smartersprotv.presenter;

import android.content.Context;

import com.ralvaro.smartersprotv.callback.VODSingleStreamInfoCallback;
import com.ralvaro.smartersprotv.callback.VodInfoCallback;
import com.ralvaro.smartersprotv.interfaces.VodInterface;
import com.ralvaro.smartersprotv.utils.AppConst;
import com.ralvaro.smartersprotv.utils.Common;
import com.ralvaro.smartersprotv.webrequest.RetrofitPost;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import org.jetbrains.annotations.NotNull;

/**
 * Fetches one movie's info, from the panel API or the OneStream API, and hands it to the
 * VodInterface: atStart before the request, onFinish when it ends, then the info or the error.
 */
public final class VodPresenter {
    /**
     * Used to resolve the playlist server's Retrofit through Common.retrofitObject.
     */
    @NotNull
    private final Context context;
    @NotNull
    private final VodInterface vodInterface;

    public VodPresenter(@NotNull Context context, @NotNull VodInterface vodInterface) {
        this.context = context;
        this.vodInterface = vodInterface;
    }

    /**
     * streamId is an int here but a String in the OneStream variant.
     */
    public final void vodInfo(@NotNull String username, @NotNull String password, int streamId) {
        vodInterface.atStart();
        Retrofit retrofit = Common.INSTANCE.retrofitObject(context);
        // No request is sent, but onFinish still follows atStart, so the two stay paired on every
        // path.
        if (retrofit == null) {
            vodInterface.onFinish();
            vodInterface.vodInfoError("");
            return;
        }
        AppConst appConst = AppConst.INSTANCE;
        retrofit.create(RetrofitPost.class)
                .vodInfo(appConst.getCONTENT_TYPE(), username, password, appConst.getACTION_GET_VOD_INFO(), streamId)
                .enqueue(new Callback<VodInfoCallback>() {
                    @Override
                    public void onResponse(@NotNull Call<VodInfoCallback> call, @NotNull Response<VodInfoCallback> response) {
                        vodInterface.onFinish();
                        // A 2xx reply with a body. Anything else reports response.message(), the
                        // HTTP reason phrase, which can be empty.
                        if (response.isSuccessful() && response.body() != null) {
                            vodInterface.vodInfo(response.body());
                        } else {
                            vodInterface.vodInfoError(response.message());
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<VodInfoCallback> call, @NotNull Throwable t) {
                        vodInterface.onFinish();
                        // Throwable.getMessage() can be null, so vodInfoError may receive null.
                        vodInterface.vodInfoError(t.getMessage());
                    }
                });
    }

    public final void vodInfoOneStream(@NotNull String streamId, @NotNull String token) {
        vodInterface.atStart();
        Retrofit retrofit = Common.INSTANCE.retrofitObject(context);
        if (retrofit == null) {
            vodInterface.onFinish();
            // OneStream errors use their own method, vodInfoErrorOneStream, never vodInfoError.
            vodInterface.vodInfoErrorOneStream("");
            return;
        }
        retrofit.create(RetrofitPost.class)
                .vodInfoOneStream(streamId, token)
                .enqueue(new Callback<VODSingleStreamInfoCallback>() {
                    @Override
                    public void onResponse(@NotNull Call<VODSingleStreamInfoCallback> call, @NotNull Response<VODSingleStreamInfoCallback> response) {
                        vodInterface.onFinish();
                        if (response.isSuccessful() && response.body() != null) {
                            // A 2xx reply without a body falls to vodInfoErrorOneStream with the
                            // reason phrase.
                            vodInterface.vodInfoOneStream(response.body());
                        } else {
                            vodInterface.vodInfoErrorOneStream(response.message());
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<VODSingleStreamInfoCallback> call, @NotNull Throwable t) {
                        vodInterface.onFinish();
                        // As in the panel variant, the message may be null.
                        vodInterface.vodInfoErrorOneStream(t.getMessage());
                    }
                });
    }
}
