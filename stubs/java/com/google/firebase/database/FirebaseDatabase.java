package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database (not served here): one database per process, held in
 * memory, whose tree is reached through references. Value listeners are told of the data under
 * their location when they are added and after each change there, on the main thread, as the
 * real client tells them.
 */
public final class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** The tree: each node a map of its children, each leaf a String, Long, Double or Boolean. */
    final Map<String, Object> tree = new LinkedHashMap<>();
    final List<Query> listening = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private final DatabaseReference root = new DatabaseReference(this, "");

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

    /** Tells each listener whose location takes in the changed path, on the main thread. */
    synchronized void changed(String path) {
        for (Query query : new ArrayList<>(listening)) {
            // A plain string prefix: a listener on "a/b" is also told of a change at "a/bc", which
            // Firebase wouldn't report.
            if (path.startsWith(query.path) || query.path.startsWith(path)) {
                query.tellAll();
            }
        }
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }
}
