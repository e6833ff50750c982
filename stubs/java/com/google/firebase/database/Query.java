package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase's query: a location, maybe with its children ordered by one child. */
public class Query {
    final FirebaseDatabase database;
    final String path;
    final String orderBy;
    private final List<ValueEventListener> listeners = new ArrayList<>();

    Query(FirebaseDatabase database, String path, String orderBy) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
    }

    /** Tells the listener of the data here now and after each change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            listeners.add(listener);
            if (!database.listening.contains(this)) {
                database.listening.add(this);
            }
        }
        tell(listener);
        return listener;
    }

    /** Stops telling the listener, whichever query of the same location it was added to. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            for (Query query : database.listening) {
                if (query.path.equals(path)) {
                    query.listeners.remove(listener);
                }
            }
        }
    }

    void tellAll() {
        for (ValueEventListener listener : new ArrayList<>(listeners)) {
            tell(listener);
        }
    }

    /**
     * Only onDataChange is ever called; Firebase calls onCancelled when the server refuses the
     * read.
     */
    private void tell(ValueEventListener listener) {
        database.post(() -> {
            if (!listeners.contains(listener)) {
                return;
            }
            DataSnapshot snapshot;
            synchronized (database) {
                snapshot = new DataSnapshot(key(), DataSnapshot.copy(DatabaseReference.at(database.tree, path)), orderBy);
            }
            listener.onDataChange(snapshot);
        });
    }

    String key() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
