/*
 * Runs one query as a JSON POST on a new thread and hands its data or failure to the callback.
 */
package com.amazonaws.mobileconnectors.appsync;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Stand-in for AppSync's query call (not served here): one HTTP POST on a background thread. */
public final class AppSyncQueryCall<T> implements GraphQLCall<T> {
    private final String apiUrl;
    private final Query<T> query;

    AppSyncQueryCall(String apiUrl, Query<T> query) {
        this.apiUrl = apiUrl;
        this.query = query;
    }

    /**
     * The fetch policy is ignored in this stub, unlike AppSync, which can answer from its cache.
     */
    public AppSyncQueryCall<T> responseFetcher(AppSyncResponseFetchers fetcher) {
        return this;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        new Thread(() -> {
            T data;
            try {
                data = execute();
            } catch (Exception e) {
                callback.onFailure(new ApolloException(String.valueOf(e.getMessage()), e));
                return;
            }
            callback.onResponse(new Response<>(data));
        }, "appsync-query").start();
    }

    private T execute() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        JSONObject body = new JSONObject()
                .put("query", query.queryDocument())
                .put("variables", query.variables());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() / 100 != 2) {
            throw new IllegalStateException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream();
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONObject answer = new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
            if (answer.has("errors")) {
                throw new IllegalStateException(answer.getJSONArray("errors").toString());
            }
            return query.wrapData(answer.getJSONObject("data"));
        }
    }
}
