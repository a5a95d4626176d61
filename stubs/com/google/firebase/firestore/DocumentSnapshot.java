// Stand-in for Cloud Firestore (not served): a copy of a document as it was read (no data when it did not exist).
package com.google.firebase.firestore;

import java.util.Map;

/**
 * Unlike Firestore, a field name is looked up literally in the top-level map, so a dotted name
 * never reaches into a nested map.
 */
public class DocumentSnapshot {
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    public Long getLong(String field) {
        Object value = data == null ? null : data.get(field);
        if (value == null) return null;
        if (!(value instanceof Number)) {
            throw new RuntimeException("Field '" + field + "' of " + path + " is not a java.lang.Number");
        }
        return ((Number) value).longValue();
    }

    public String getString(String field) {
        Object value = data == null ? null : data.get(field);
        if (value == null) return null;
        if (!(value instanceof String)) {
            throw new RuntimeException("Field '" + field + "' of " + path + " is not a java.lang.String");
        }
        return (String) value;
    }
}
