package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's reference (not served here): a location, by its path,
 * in the in-memory tree of FirebaseDatabase.
 */
public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }
}
