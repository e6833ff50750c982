package com.apollographql.apollo.exception;

/** Stand-in for Apollo's failure type, as bundled with AWS AppSync (not served here). */
public class ApolloException extends Exception {
    public ApolloException(String message, Throwable cause) {
        super(message, cause);
    }
}
