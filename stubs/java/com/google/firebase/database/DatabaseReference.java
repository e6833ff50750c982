package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database's reference (not served here): a location, by its path,
 * in the in-memory tree of FirebaseDatabase.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public String getKey() {
        return key();
    }

    /** The children here ordered by the value of their child of that name. */
    public Query orderByChild(String childKey) {
        return new Query(database, path, childKey);
    }

    /** Writes each value at its path below this location (a null value removes it). */
    public void updateChildren(Map<String, Object> update) {
        synchronized (database) {
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                put(database.tree, (path.isEmpty() ? "" : path + "/") + entry.getKey(), entry.getValue());
            }
        }
        database.changed(path);
    }

    /** Told when a write has been made (error is null then). */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        updateChildren(update);
        listener.onComplete(null, this);
    }

    /** Removes the node here with its children. */
    public void removeValue(CompletionListener listener) {
        synchronized (database) {
            put(database.tree, path, null);
        }
        database.changed(path);
        listener.onComplete(null, this);
    }

    /** The node at the path, or null. */
    static Object at(Map<String, Object> tree, String path) {
        Object node = tree;
        if (path.isEmpty()) {
            return node;
        }
        for (String key : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> tree, String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = tree;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], DataSnapshot.copy(value));
        }
    }
}
