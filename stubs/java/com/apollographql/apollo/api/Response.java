package com.apollographql.apollo.api;

/** Stand-in for Apollo's response, as bundled with AWS AppSync (not served here). */
public final class Response<T> {
    private final T data;

    public Response(T data) {
        this.data = data;
    }

    /**
     * No errors() or hasErrors() here; Apollo's response has both.
     */
    public T data() {
        return data;
    }
}
