// Stand-in for Cloud Firestore (not served): one document of the in-memory store. set replaces the document,
// update changes fields of an existing one (and fails when there is none).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore store;
    final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(store.read(path));
    }

    /** data is a map of fields; the app passes no other kind. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        if (!(data instanceof Map)) {
            return Tasks.forException(new IllegalArgumentException("Only a map of fields can be stored: " + data));
        }
        store.write(path, (Map<String, Object>) data);
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> fields) {
        try {
            store.merge(path, fields);
        } catch (IllegalStateException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }
}
