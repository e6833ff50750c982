/*
 * Unlike the AppSync-generated builder, which throws on a null required id, build() here accepts a
 * null id.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.Query;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the class that AppSync's code generator makes from the app's GraphQL schema (neither
 * is at hand): the query for the panel API settings of one app id.
 */
public final class GetTvProSmartersQuery implements Query<GetTvProSmartersQuery.Data> {
    static final String DOCUMENT = "query GetTvProSmarters($id: ID!) {"
            + " getTvProSmarters(id: $id) { id apiUsername apiPassword baseUrl salt } }";

    private final String id;

    private GetTvProSmartersQuery(String id) {
        this.id = id;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String queryDocument() {
        return DOCUMENT;
    }

    @Override
    public JSONObject variables() throws JSONException {
        return new JSONObject().put("id", id);
    }

    @Override
    public Data wrapData(JSONObject data) throws JSONException {
        JSONObject item = data.optJSONObject("getTvProSmarters");
        return new Data(item == null ? null : new GetTvProSmarters(item));
    }

    public static final class Builder {
        private String id;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public GetTvProSmartersQuery build() {
            return new GetTvProSmartersQuery(id);
        }
    }

    public static final class Data {
        private final GetTvProSmarters getTvProSmarters;

        public Data(GetTvProSmarters getTvProSmarters) {
            this.getTvProSmarters = getTvProSmarters;
        }

        public GetTvProSmarters getTvProSmarters() {
            return getTvProSmarters;
        }
    }

    public static final class GetTvProSmarters {
        private final JSONObject item;

        GetTvProSmarters(JSONObject item) {
            this.item = item;
        }

        public String apiUsername() {
            return item.optString("apiUsername", null);
        }

        public String apiPassword() {
            return item.optString("apiPassword", null);
        }

        public String baseUrl() {
            return item.optString("baseUrl", null);
        }

        public String salt() {
            return item.optString("salt", null);
        }
    }
}
