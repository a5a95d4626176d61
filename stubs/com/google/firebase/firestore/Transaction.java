// Stand-in for Cloud Firestore (not served): a transaction of the in-memory store. Reads see the store as it is;
// updates are kept and applied together when the function has returned. An update of a missing document fails the
// commit, and then nothing is applied.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Transaction {
    private final FirebaseFirestore store;
    private final List<Object[]> updates = new ArrayList<>();

    Transaction(FirebaseFirestore store) {
        this.store = store;
    }

    public DocumentSnapshot get(DocumentReference documentRef) {
        return store.read(documentRef.path);
    }

    public Transaction update(DocumentReference documentRef, Map<String, Object> fields) {
        updates.add(new Object[]{documentRef.path, new LinkedHashMap<>(fields)});
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(documentRef, fields);
    }

    @SuppressWarnings("unchecked")
    void commit() {
        for (Object[] u : updates) {
            if (!store.exists((String) u[0])) {
                throw new IllegalStateException("NOT_FOUND: No document to update: " + u[0]);
            }
        }
        for (Object[] u : updates) store.merge((String) u[0], (Map<String, Object>) u[1]);
    }

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws Exception;
    }
}
