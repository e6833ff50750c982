package com.ralvaro.smartersprotv.utils;

import E5.n_2;

import Z1.c_2;

import a2.h_2;

import android.app.Application;
import android.content.Context;

import com.amazonaws.amplify.generated.graphql.GetTvProSmartersQuery;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.AppSyncQueryCall;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler;
import com.ralvaro.smartersprotv.database.MultiUserDBHandler;

import g2.b_2;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rtx.app.RTXRebrand;

public final class MyCustomApplicationClass extends Application {

    @Nullable
    private AWSAppSyncClient awsAppSyncClientBuilder;

    static {
        RTXRebrand.initDcc();
    }


    @Override
    public void attachBaseContext(@Nullable Context base) {
        super.attachBaseContext(base);
        U0.a_2.l(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Common.INSTANCE.setLiveStreamDBHandler(new LiveStreamDBHandler(getApplicationContext()));
        Common.INSTANCE.setMultiUserDBHandler(new MultiUserDBHandler(getApplicationContext()));

        // Builds the client once at startup and caches it in the field, so later lookups reuse it.
        awsAppSyncClientBuilder = initializeAWSAppSyncClient(getApplicationContext());

        // Each optional service has its own try block, so one failing at startup cannot stop the
        // rest of onCreate.
        try {
            E4.a_2.a(this);
        } catch (Exception e) {
        }

        try {
            Common.INSTANCE.setFirebaseAnalytics(FirebaseAnalytics.getInstance(getApplicationContext()));
        } catch (Exception e) {
        }

        // Any failure here is swallowed: the panel settings keep whatever values they held before.
        try {
            AWSAppSyncClient awsAppSyncClient = getAWSAppSyncClient(getApplicationContext());
            if (awsAppSyncClient != null) {
                AppSyncQueryCall todosCall = awsAppSyncClient.d(GetTvProSmartersQuery.f().b("YOUR_APP_ID").a());
                if (todosCall != null) {
                    c_2 todosWatcher = todosCall.c(AppSyncResponseFetchers.b);
                    if (todosWatcher != null) {
                        todosWatcher.b(todosCallback);
                    }
                }
            }
        } catch (Exception e) {

        }

        // A UUID is generated only when none is stored or the stored one is empty, so an existing
        // ID stays the same across launches.
        CharSequence deviceUUID = Common.INSTANCE.getDeviceUUID(getApplicationContext());
        if (deviceUUID == null || deviceUUID.length() == 0) {
            Common.INSTANCE.setDeviceUUID(UUID.randomUUID().toString(), getApplicationContext());
        }
    }

    // Stores the panel API settings returned by the AppSync query
    @NotNull
    private final c_2.a_2 todosCallback = new c_2.a_2() {
        // This field is set when the instance is constructed, before onCreate runs, so it is
        // already non-null when passed to the watcher.
        @Override
        public void onResponse(@NotNull h_2 response) {
            n_2.g(response, "response");
            try {
                // Each setting is overwritten only when the response holds a non-empty value.
                // Missing or empty fields leave the current setting unchanged.
                if (response.b() != null && !response.b().equals("")) {
                    if (((GetTvProSmartersQuery.Data)response.b()).b() != null && ((GetTvProSmartersQuery.Data)response.b()).b().a() != null && ((GetTvProSmartersQuery.Data)response.b()).b().a().length() != 0) {
                        AppConst.INSTANCE.setSBP_PANEL_API_USERNAME(((GetTvProSmartersQuery.Data)response.b()).b().a() != null ? ((GetTvProSmartersQuery.Data)response.b()).b().a() : "");
                    }
                    if (((GetTvProSmartersQuery.Data)response.b()).b() != null && ((GetTvProSmartersQuery.Data)response.b()).b().b() != null && ((GetTvProSmartersQuery.Data)response.b()).b().b().length() != 0) {
                        AppConst.INSTANCE.setSBP_PANEL_API_PASSWORD(((GetTvProSmartersQuery.Data)response.b()).b().b() != null ? ((GetTvProSmartersQuery.Data)response.b()).b().b() : "");
                    }
                    if (((GetTvProSmartersQuery.Data)response.b()).b() != null && ((GetTvProSmartersQuery.Data)response.b()).b().c() != null && ((GetTvProSmartersQuery.Data)response.b()).b().c().length() != 0) {
                        AppConst.INSTANCE.setSBP_PANEL_BASE_URL(((GetTvProSmartersQuery.Data)response.b()).b().c() != null ? ((GetTvProSmartersQuery.Data)response.b()).b().c() : "");
                    }
                    if (((GetTvProSmartersQuery.Data)response.b()).b() != null && ((GetTvProSmartersQuery.Data)response.b()).b().d() != null && ((GetTvProSmartersQuery.Data)response.b()).b().d().length() != 0) {
                        AppConst.INSTANCE.setSBP_PANEL_SALT(((GetTvProSmartersQuery.Data)response.b()).b().d() != null ? ((GetTvProSmartersQuery.Data)response.b()).b().d() : "");
                    }
                }
            } catch (Exception e) {
                // Errors are only logged, never rethrown, so a malformed response cannot crash the
                // app.
                SmartersLog.INSTANCE.e("error", String.valueOf(e.getMessage()));
            }
        }

        @Override
        public void onFailure(@NotNull b_2 ignored) {
            n_2.g(ignored, "ignored");
            SmartersLog.INSTANCE.e("error", String.valueOf(ignored.getMessage()));
        }
    };

    /**
     * If the cached client is null, for example because building it failed at startup, this tries
     * to build it again on each call.
     */
    @Nullable
    public final AWSAppSyncClient getAWSAppSyncClient(@NotNull Context context) {
        n_2.g(context, "context");
        if (awsAppSyncClientBuilder == null) {
            return initializeAWSAppSyncClient(context);
        } else {
            return awsAppSyncClientBuilder;
        }
    }

    /**
     * Returns null instead of throwing when the client cannot be built. On success it also
     * replaces the cached client.
     */
    @Nullable
    public final AWSAppSyncClient initializeAWSAppSyncClient(@NotNull Context context) {
        n_2.g(context, "context");
        try {
            AWSAppSyncClient tempAwsAppSyncClient;
            tempAwsAppSyncClient = AWSAppSyncClient.b().c(context).a(new AWSConfiguration(context)).b();
            awsAppSyncClientBuilder = tempAwsAppSyncClient;
            return tempAwsAppSyncClient;
        } catch (Exception ignored) {
            return null;
        }
    }
}
