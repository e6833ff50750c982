/*
 * Sets up process-wide state when the app starts: database handlers, the user agent, date-time
 * support, analytics, an AppSync client and a device UUID. onCreate builds the AppSync client once
 * and caches it in cachedAppSyncClient. getAWSAppSyncClient returns that cache or rebuilds it, and
 * initializeAWSAppSyncClient refreshes the cache on each successful build. onCreate then sends one
 * panel-settings query, and panelSettingsCallback copies each non-empty field of the answer into
 * AppConst. The callback is a field initializer, so it already exists when onCreate enqueues it.
 */
package com.ralvaro.smartersprotv.utils;

import android.app.Application;
import android.content.Context;

import com.amazonaws.amplify.generated.graphql.GetTvProSmartersQuery;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.AppSyncQueryCall;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.ralvaro.smartersprotv.database.LiveStreamDBHandler;
import com.ralvaro.smartersprotv.database.MultiUserDBHandler;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.multidex.MultiDex;

import rtx.app.RTXRebrand;

public final class MyCustomApplicationClass extends Application {

    /**
     * Shared AppSync client, null until a build succeeds and still null if every build fails, so
     * callers must check it.
     */
    @Nullable
    private AWSAppSyncClient cachedAppSyncClient;

    static {
        // Runs once when the class is loaded, before attachBaseContext and onCreate.
        RTXRebrand.initDcc();
    }


    @Override
    public void attachBaseContext(@Nullable Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here because attachBaseContext runs before onCreate, so classes in
        // secondary dex files can be loaded before the rest of startup uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both database handlers are built from the application context, so they are not tied to
        // the lifetime of any activity.
        Common.INSTANCE.setLiveStreamDBHandler(new LiveStreamDBHandler(getApplicationContext()));
        Common.INSTANCE.setMultiUserDBHandler(new MultiUserDBHandler(getApplicationContext()));
        // The requests send the user agent saved in the settings.
        AppConst.INSTANCE.setVALUE_HEADER_USER_AGENT(getSharedPreferences(AppConst.INSTANCE.getLOGIN_SHARED_PREFERENCE(), MODE_PRIVATE)
                .getString(AppConst.INSTANCE.getLOGIN_PREF_USER_AGENT(), AppConst.INSTANCE.getUSER_AGENT()));

        // Builds the client eagerly; if the build fails, the field is set to null and
        // getAWSAppSyncClient below tries again.
        cachedAppSyncClient = initializeAWSAppSyncClient(getApplicationContext());

        // Failures here and in the analytics step are swallowed so that startup still finishes.
        try {
            AndroidThreeTen.init(this);
        } catch (Exception e) {
        }

        try {
            Common.INSTANCE.setFirebaseAnalytics(FirebaseAnalytics.getInstance(getApplicationContext()));
        } catch (Exception e) {
        }

        // Each stage can yield null, so the query is sent only when a client, a query and a call
        // all exist; any exception is dropped and startup carries on.
        try {
            AWSAppSyncClient awsAppSyncClient = getAWSAppSyncClient(getApplicationContext());
            if (awsAppSyncClient != null) {
                AppSyncQueryCall panelSettingsQuery = awsAppSyncClient.query(GetTvProSmartersQuery.builder().id("YOUR_APP_ID").build());
                if (panelSettingsQuery != null) {
                    // CACHE_AND_NETWORK can answer first from the local cache and then from the
                    // network, so the callback may run twice, with the later run overwriting
                    // values.
                    GraphQLCall panelSettingsCall = panelSettingsQuery.responseFetcher(AppSyncResponseFetchers.CACHE_AND_NETWORK);
                    if (panelSettingsCall != null) {
                        panelSettingsCall.enqueue(panelSettingsCallback);
                    }
                }
            }
        } catch (Exception e) {

        }

        // Keeps one device UUID across launches: a random UUID is created and saved only when none
        // is stored or the stored one is empty, so a second launch reuses the first launch's
        // value.
        CharSequence deviceUUID = Common.INSTANCE.getDeviceUUID(getApplicationContext());
        if (deviceUUID == null || deviceUUID.length() == 0) {
            Common.INSTANCE.setDeviceUUID(UUID.randomUUID().toString(), getApplicationContext());
        }
    }

    // Stores the panel API settings returned by the AppSync query
    @NotNull
    private final GraphQLCall.Callback panelSettingsCallback = new GraphQLCall.Callback() {
        // All four fields are handled the same way: a null or empty field leaves the current
        // AppConst value in place, so a partial answer updates only the fields it carries.
        @Override
        public void onResponse(@NotNull Response response) {
            Intrinsics.checkNotNullParameter(response, "response");
            try {
                if (response.data() != null && !response.data().equals("")) {
                    // Each check re-reads and casts response.data(), and the null test on
                    // getTvProSmarters() guards every later call in the same condition.
                    if (((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters() != null && ((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().apiUsername() != null && ((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().apiUsername().length() != 0) {
                        AppConst.INSTANCE.setSBP_PANEL_API_USERNAME(((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().apiUsername() != null ? ((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().apiUsername() : "");
                    }
                    if (((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters() != null && ((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().apiPassword() != null && ((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().apiPassword().length() != 0) {
                        AppConst.INSTANCE.setSBP_PANEL_API_PASSWORD(((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().apiPassword() != null ? ((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().apiPassword() : "");
                    }
                    if (((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters() != null && ((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().baseUrl() != null && ((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().baseUrl().length() != 0) {
                        AppConst.INSTANCE.setSBP_PANEL_BASE_URL(((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().baseUrl() != null ? ((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().baseUrl() : "");
                    }
                    if (((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters() != null && ((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().salt() != null && ((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().salt().length() != 0) {
                        AppConst.INSTANCE.setSBP_PANEL_SALT(((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().salt() != null ? ((GetTvProSmartersQuery.Data)response.data()).getTvProSmarters().salt() : "");
                    }
                }
            } catch (Exception e) {
                // A cast or access failure is logged, and no fields after the failing one are
                // written.
                SmartersLog.INSTANCE.e("error", String.valueOf(e.getMessage()));
            }
        }

        // On failure only the message is logged, and AppConst keeps whatever values it already
        // had.
        @Override
        public void onFailure(@NotNull ApolloException ignored) {
            Intrinsics.checkNotNullParameter(ignored, "ignored");
            SmartersLog.INSTANCE.e("error", String.valueOf(ignored.getMessage()));
        }
    };

    /**
     * Returns the cached client, or retries the build when the cache is null; with a failing
     * configuration, each call retries and returns null.
     */
    @Nullable
    public final AWSAppSyncClient getAWSAppSyncClient(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (cachedAppSyncClient == null) {
            return initializeAWSAppSyncClient(context);
        } else {
            return cachedAppSyncClient;
        }
    }

    /**
     * Reads the AWS settings through AWSConfiguration(context) and, on success, replaces the cache
     * with the new client; on any exception it returns null and leaves the cache as it was.
     */
    @Nullable
    public final AWSAppSyncClient initializeAWSAppSyncClient(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            AWSAppSyncClient tempAwsAppSyncClient;
            tempAwsAppSyncClient = AWSAppSyncClient.builder().context(context).awsConfiguration(new AWSConfiguration(context)).build();
            cachedAppSyncClient = tempAwsAppSyncClient;
            return tempAwsAppSyncClient;
        } catch (Exception ignored) {
            return null;
        }
    }
}
