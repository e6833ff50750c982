package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase's snapshot: a copy of the data at one location when it was read. */
public class DataSnapshot {
    private final String key;
    private final Object value;
    private final String orderBy;

    DataSnapshot(String key, Object value, String orderBy) {
        this.key = key;
        this.value = value;
        this.orderBy = orderBy;
    }

    public String getKey() {
        return key;
    }

    /** The data: a map for a node, else the leaf value; null where there is none. */
    public Object getValue() {
        // Always a map for a node here; Firebase gives a List instead when the keys look like
        // array indexes.
        return value;
    }

    public boolean exists() {
        return value != null && !(value instanceof Map && ((Map<?, ?>) value).isEmpty());
    }

    public DataSnapshot child(String path) {
        Object node = value instanceof Map ? DatabaseReference.at(castMap(value), path) : null;
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node, null);
    }

    /**
     * The children, in key order (integer keys first, by number), or by the ordering child's
     * value when the snapshot comes from an orderByChild query.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : castMap(value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue(), null));
            }
        }
        Comparator<DataSnapshot> byKey = (a, b) -> compareKeys(a.key, b.key);
        if (orderBy == null) {
            children.sort(byKey);
        } else {
            children.sort(Comparator.<DataSnapshot, Object>comparing(c -> c.child(orderBy).value, DataSnapshot::compareValues).thenComparing(byKey));
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    private static int compareKeys(String a, String b) {
        // Any key that parses as a long counts as a number here; Firebase takes only 32-bit
        // integer keys.
        Long x = asLong(a);
        Long y = asLong(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    /** Firebase's order of values: none, false, true, numbers, strings, nodes. */
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    private static Long asLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    /** A deep copy, with whole numbers kept as Long and other numbers as Double, as Firebase does. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return out;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) ((Number) value).longValue() : (Object) d;
        }
        return value;
    }
}
