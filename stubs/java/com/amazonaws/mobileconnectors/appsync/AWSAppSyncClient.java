/*
 * Builds a client that sends each query to the configured ApiUrl, ignoring the context that
 * AppSync's builder takes.
 */
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.apollographql.apollo.api.Query;

/**
 * Stand-in for the AWS AppSync client (not served here): it sends each query as a GraphQL POST to
 * the ApiUrl of the configuration.
 */
public final class AWSAppSyncClient {
    private final String apiUrl;

    private AWSAppSyncClient(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public static Builder builder() {
        return new Builder();
    }

    public <T> AppSyncQueryCall<T> query(Query<T> query) {
        return new AppSyncQueryCall<>(apiUrl, query);
    }

    public static final class Builder {
        private AWSConfiguration configuration;

        public Builder context(Context context) {
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public AWSAppSyncClient build() {
            if (configuration == null || configuration.getApiUrl().isEmpty()) {
                throw new IllegalStateException("No AppSync ApiUrl configured");
            }
            return new AWSAppSyncClient(configuration.getApiUrl());
        }
    }
}
