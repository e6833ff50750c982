/*
 * Sends JSON POST requests to a Firebase-side backend through a Retrofit client that Common
 * builds: registering a device, marking an announcement read, fetching last-publish data, and
 * generating and verifying a TV code. Each method fills a JsonObject with the shared keys a, s, r,
 * d, sc and action plus its own fields, creates a RetrofitPost proxy, and enqueues the call
 * asynchronously. Results go to the FirebaseInterface or to the OnTVCodeProcessListener, depending
 * on which constructor was used; the other field stays null, so its callbacks are skipped. If
 * retrofitObjectFirebase returns null, nothing is sent and no callback fires.
 */
package com.ralvaro.smartersprotv.presenter;

import com.google.gson.JsonObject;

import android.content.Context;

import com.ralvaro.smartersprotv.callback.AddDeviceFirebaseCallback;
import com.ralvaro.smartersprotv.callback.AdsLastUpdateResponseCallback;
import com.ralvaro.smartersprotv.callback.ReadAnnouncementFirebaseCallback;
import com.ralvaro.smartersprotv.callback.TVCodeGenerateCallBack;
import com.ralvaro.smartersprotv.callback.TVCodeVerifyCallBack;
import com.ralvaro.smartersprotv.interfaces.FirebaseInterface;
import com.ralvaro.smartersprotv.interfaces.OnTVCodeProcessListener;
import com.ralvaro.smartersprotv.utils.AppConst;
import com.ralvaro.smartersprotv.utils.Common;
import com.ralvaro.smartersprotv.utils.SmartersLog;
import com.ralvaro.smartersprotv.webrequest.RetrofitPost;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FirebasePresenter {
   @Nullable
    final Context context;

   @Nullable
   FirebaseInterface firebaseInterface;

   @Nullable
   private OnTVCodeProcessListener onTvCodeProcessListener;

    /**
     * With only a context, neither listener is set, so responses are dropped; addDeviceFirebase
     * still saves the token on success.
     */
    public FirebasePresenter(@Nullable Context context) {
        this.context = context;
    }

    /**
     * Calling a two-argument constructor with a bare null second argument does not compile,
     * because this overload and the OnTVCodeProcessListener one both match; cast the null to pick
     * one.
     */
    public FirebasePresenter(@Nullable Context context, @Nullable FirebaseInterface firebaseInterface) {
       this(context);
       this.firebaseInterface = firebaseInterface;
    }

    public FirebasePresenter(@Nullable Context context, @Nullable OnTVCodeProcessListener onTvCodeProcessListener) {
        this(context);
        this.onTvCodeProcessListener = onTvCodeProcessListener;
    }

    /**
     * Registers the device under the action from AppConst. A network failure is only logged, and
     * an unsuccessful or empty response is ignored without any callback.
     */
    public final void addDeviceFirebase(@Nullable String Account,
                                 @Nullable String subSId,
                                 @Nullable String domain,
                                 @Nullable String scope,
                                 @Nullable String android_device_id,
                                 @Nullable String deviceModelName) {

        String str_account_firebase = Account;
        String str_subSId = subSId;
        // The random value is the last one stored in Common.randomNumber; none is drawn here.
        String str_random = Common.INSTANCE.getRandomNumber();
        String str_scope = scope;
        String str_action = AppConst.INSTANCE.getFIREBASE_ACTION_ADD_DEVICE();
        String str_deviceToken = android_device_id;
        String device_username = deviceModelName;

        // A null Retrofit object makes the proxy and then the call null, so the method returns
        // without sending anything.
        Retrofit retrofitBuilderFirebase = Common.INSTANCE.retrofitObjectFirebase(context);
        RetrofitPost apiFirebaseInterface = retrofitBuilderFirebase != null?retrofitBuilderFirebase.create(RetrofitPost.class):null;
        JsonObject requestObject = new JsonObject();
        // The keys a, s, r, d and sc are filled the same way in all five methods; here and in most
        // of them the caller's domain goes into "d".
        requestObject.addProperty("a", str_account_firebase);
        requestObject.addProperty("s", str_subSId);
        requestObject.addProperty("r", str_random);
        requestObject.addProperty("d", domain);
        requestObject.addProperty("sc", str_scope);
        requestObject.addProperty("action",str_action);
        // This request and the announcement request send the device under "deviceid", while the
        // two TV-code requests use "device_id"; the backend reads them as different keys.
        requestObject.addProperty("deviceid",str_deviceToken);
        requestObject.addProperty("deviceusername",device_username);

        Call<AddDeviceFirebaseCallback> call = apiFirebaseInterface != null?apiFirebaseInterface.addDeviceFirebase(requestObject):null;
        if (call != null) {
            // The Callback is raw, so response.body() comes back as Object and has to be cast to
            // the expected type.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    SmartersLog.INSTANCE.e("loggg", "add device sbp panel onFailure");
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Both checks are needed: a success status can still carry a null body, and a
                    // failed status can carry an error body that isn't the expected type.
                    if (response.body() != null && response.isSuccessful()){
                        AddDeviceFirebaseCallback body = (AddDeviceFirebaseCallback) response.body();
                        // The device id is saved as the Firebase token before the listener is
                        // told, so code reacting to addDeviceFirebase can already read the stored
                        // token.
                        Common.INSTANCE.setFirebaseToken(android_device_id,context);
                        if( firebaseInterface != null){
                            firebaseInterface.addDeviceFirebase(body);
                        }
                    }
                }
            });
        }
    }


    /**
     * Marks an announcement as read for a device, with the action from AppConst. Apart from
     * forwarding a non-null successful body to firebaseInterface, it has no side effect, and
     * failures are only logged.
     */
    public final void sbpPanelAnnouncementRead(@Nullable String Account,
                                        @Nullable String subSId,
                                        @Nullable String domain,
                                        @Nullable String scope,
                                        @Nullable String device_ID,
                                        @Nullable String AnnouncementId) {

        String str_account_firebase = Account;
        String str_subSId = subSId;
        String str_random = Common.INSTANCE.getRandomNumber();
        String str_scope = scope;
        String str_action = AppConst.INSTANCE.getFIREBASE_ACTION_READ_ANNOUNCEMENT();
        String device_id = device_ID;
        String announcement = AnnouncementId;

        Retrofit retrofitBuilderFirebase = Common.INSTANCE.retrofitObjectFirebase(context);
        RetrofitPost apiFirebaseInterface = retrofitBuilderFirebase != null?retrofitBuilderFirebase.create(RetrofitPost.class):null;
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("a", str_account_firebase);
        requestObject.addProperty("s", str_subSId);
        requestObject.addProperty("r", str_random);
        requestObject.addProperty("d", domain);
        requestObject.addProperty("sc", str_scope);
        requestObject.addProperty("action",str_action);
        requestObject.addProperty("deviceid",device_id);
        // The announcement id goes out under "announcement_id" alongside the device id.
        requestObject.addProperty("announcement_id",announcement);

        Call<ReadAnnouncementFirebaseCallback> call = apiFirebaseInterface != null?apiFirebaseInterface.readAnnouncementFirebase(requestObject):null;
        if (call != null) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    SmartersLog.INSTANCE.e("loggg", "read sbp announcements onFailure");
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (response.body() != null && response.isSuccessful()){
                        ReadAnnouncementFirebaseCallback body = (ReadAnnouncementFirebaseCallback) response.body();
                        if( firebaseInterface != null){
                            firebaseInterface.readAnnouncementFirebase(body);
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike the other requests, the caller supplies the random value and the action directly
     * instead of taking them from Common and AppConst, and appId fills the "d" key.
     */
    public final void panelLastPublishApi(@Nullable String account, @Nullable String subId, @Nullable String rn, @Nullable String appId, @Nullable String scope, @Nullable String action) {
        Retrofit retrofitBuilder = Common.INSTANCE.retrofitObjectFirebase(context);
        // The null check comes before the body is built, so without a Retrofit object no work is
        // done at all.
        if (retrofitBuilder != null) {
            JsonObject requestObject = new JsonObject();
            requestObject.addProperty("a", account);
            requestObject.addProperty("s", subId);
            requestObject.addProperty("r", rn);
            requestObject.addProperty("d", appId);
            requestObject.addProperty("sc", scope);
            requestObject.addProperty("action",action);
            RetrofitPost apiFirebaseLastUpdate = retrofitBuilder.create(RetrofitPost.class);

            Call<AdsLastUpdateResponseCallback> call = apiFirebaseLastUpdate.getLastUpdateApi(requestObject);
            if (call != null) {
                // A typed Callback is used here, so the body needs no cast.
                call.enqueue(new Callback<>() {
                    public void onResponse(@NotNull Call<AdsLastUpdateResponseCallback> call, @NotNull Response<AdsLastUpdateResponseCallback> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        // Only the status is checked, not the body, so getLastUpdateChanges can
                        // receive null when a successful response has an empty body.
                        if (response.isSuccessful()) {
                            if( firebaseInterface != null){
                                firebaseInterface.getLastUpdateChanges(response.body());
                            }
                        }

                    }

                    @Override
                    public void onFailure(@NotNull Call<AdsLastUpdateResponseCallback> call, @NotNull Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        SmartersLog.INSTANCE.e("loggg", "panelLastPublishApi failed");
                    }
                });
            }

        }
    }


    /**
     * Asks the backend to register a TV code that the caller has already made, sent under "code".
     * A network failure, an unsuccessful status and an empty body all lead to
     * onTVCodeGenerateFailed, so a set listener gets one callback per enqueued call.
     */
    public final void generateTVCode(@Nullable String Account,
                                     @Nullable String subSId,
                                     @Nullable String domain,
                                     @Nullable String scope,
                                     @Nullable String deviceId,
                                     @Nullable String tvCode) {

        String accountFirebase = Account;
        String subsId = subSId;
        String random = Common.INSTANCE.getRandomNumber();
        String eScope = scope;
        String action = AppConst.INSTANCE.getACTION_GENERATE_CODE_TV();
        String deviceID = deviceId;
        String code = tvCode;

        Retrofit retrofitBuilderFirebase = Common.INSTANCE.retrofitObjectFirebase(context);
        RetrofitPost apiFirebaseInterface = retrofitBuilderFirebase != null?retrofitBuilderFirebase.create(RetrofitPost.class):null;
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("a", accountFirebase);
        requestObject.addProperty("s", subsId);
        requestObject.addProperty("r", random);
        requestObject.addProperty("d", domain);
        requestObject.addProperty("sc", eScope);
        requestObject.addProperty("action",action);
        requestObject.addProperty("device_id",deviceID);
        requestObject.addProperty("code",code);

        // When no call can be made because Retrofit is unavailable, the listener gets neither
        // success nor failure.
        Call<TVCodeGenerateCallBack> call = apiFirebaseInterface != null?apiFirebaseInterface.generateTVCode(requestObject):null;
        if (call != null) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    if (onTvCodeProcessListener != null ){
                        onTvCodeProcessListener.onTVCodeGenerateFailed();
                    }
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (response.body() != null && response.isSuccessful()){
                        TVCodeGenerateCallBack body = (TVCodeGenerateCallBack) response.body();
                        if (onTvCodeProcessListener != null) {
                            onTvCodeProcessListener.onTVCodeGenerateSuccess(body);
                        }
                    }else{
                        // A non-2xx status or an empty body counts as failure, the same as
                        // onFailure, so the listener can't tell a network error from a rejected
                        // code.
                        if (onTvCodeProcessListener != null  ){
                            onTvCodeProcessListener.onTVCodeGenerateFailed();
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks a TV code against the backend. Unlike generateTVCode and addDeviceFirebase, the
     * random value is passed in by the caller rather than read from Common.
     */
    public final void verifyTVCode(@Nullable String Account, @Nullable String subSId, @Nullable String domain, @Nullable String scope, @Nullable String device_id, @Nullable String tVCodeLower, @Nullable String random) {

       String str_account_firebase = Account;
       String str_subSId = subSId;
       String str_random = random;
       String str_scope = scope;
        String str_deviceId = device_id;
        String str_action = AppConst.INSTANCE.getACTION_VERIFY_CODE_TV();
        String str_tv_lower_code = tVCodeLower;

       Retrofit retrofitBuilderFirebase = Common.INSTANCE.retrofitObjectFirebase(context);
       RetrofitPost apiFirebaseInterface = retrofitBuilderFirebase != null?retrofitBuilderFirebase.create(RetrofitPost.class):null;
       JsonObject requestObject = new JsonObject();
       requestObject.addProperty("a", str_account_firebase);
       requestObject.addProperty("s", str_subSId);
       requestObject.addProperty("r", str_random);
       requestObject.addProperty("d", domain);
       requestObject.addProperty("sc", str_scope);
       requestObject.addProperty("action",str_action);
       // The code is sent as given; no case conversion happens here, whatever the parameter name
       // suggests.
       requestObject.addProperty("code",str_tv_lower_code);
       requestObject.addProperty("device_id",str_deviceId);

        Call<TVCodeVerifyCallBack> call = apiFirebaseInterface != null?apiFirebaseInterface.verifyTVCode(requestObject):null;
        if (call != null) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    // The completion flag is set before the listener runs, so a listener that
                    // checks AppConst already sees the request as finished.
                    AppConst.INSTANCE.setRequestCompleted(true);
                    if (onTvCodeProcessListener != null) {
                        onTvCodeProcessListener.onTVCodeVerificationFailed();
                    }
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Set on every response, successful or not, so the flag means a reply came
                    // back, not that the code was accepted.
                    AppConst.INSTANCE.setRequestCompleted(true);
                    if (response.body() != null && response.isSuccessful()){
                        TVCodeVerifyCallBack body = (TVCodeVerifyCallBack) response.body();
                        if (onTvCodeProcessListener != null) {
                            onTvCodeProcessListener.onTVCodeVerificationSuccess(body);
                        }
                    }else{
                        // As in generateTVCode, an unsuccessful status or empty body goes to the
                        // same failure callback as a network error.
                        if (onTvCodeProcessListener != null) {
                            onTvCodeProcessListener.onTVCodeVerificationFailed();
                        }
                    }
                }
            });
        }
    }

}
