package com.amazonaws.mobile.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Stand-in for the AWS SDK's configuration (AWS AppSync is not served here). Like the SDK, it reads
 * res/raw/awsconfiguration.json and gives the AppSync section's ApiUrl; the system property
 * "appsync.url" overrides it, so that runs and tests point it at this machine.
 */
public class AWSConfiguration {
    private final String apiUrl;

    public AWSConfiguration(Context context) {
        int id = context.getResources().getIdentifier("awsconfiguration", "raw", context.getPackageName());
        String url = "";
        // Without the file the URL stays empty here; the SDK throws instead.
        if (id != 0) {
            try (InputStream in = context.getResources().openRawResource(id);
                 Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                url = new JSONObject(scanner.next()).getJSONObject("AppSync")
                        .getJSONObject("Default").getString("ApiUrl");
            } catch (Exception e) {
                throw new IllegalStateException("Could not read awsconfiguration.json", e);
            }
        }
        apiUrl = System.getProperty("appsync.url", url);
    }

    public String getApiUrl() {
        return apiUrl;
    }
}
