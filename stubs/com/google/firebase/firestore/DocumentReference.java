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

    public Task<Void> set(Map<String, Object> data) {
        store.write(path, data);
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
