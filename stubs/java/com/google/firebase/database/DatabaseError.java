package com.google.firebase.database;

/** Stand-in for Firebase's error: what went wrong with a read or write. */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
