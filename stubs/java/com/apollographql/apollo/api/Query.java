package com.apollographql.apollo.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Apollo's operation type (not served here): the document, its variables, and how to read its data. */
public interface Query<T> {
    String queryDocument();

    JSONObject variables() throws JSONException;

    T wrapData(JSONObject data) throws JSONException;
}
