package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database (not served here): one database per process, held in
 * memory, whose tree is reached through references.
 */
public final class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final DatabaseReference root = new DatabaseReference("");

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root of the tree. */
    public DatabaseReference getReference() {
        return root;
    }
}
