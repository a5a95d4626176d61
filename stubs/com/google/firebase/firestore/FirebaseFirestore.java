// Stand-in for Cloud Firestore (not served): in-memory documents, one store per process, with transactions.
// Nothing is seeded. Integers are kept as Long, as Firestore stores them. A transaction runs its function on the
// calling thread while holding the store; its writes apply only if the function returns, and an exception it throws
// fails the Task unchanged. Calls answer with completed gms Tasks.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Documents by path ("collection/id"). */
    private final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> function) {
        synchronized (this) {
            Transaction transaction = new Transaction(this);
            TResult result;
            try {
                result = function.apply(transaction);
                transaction.commit();
            } catch (Exception e) {
                return Tasks.forException(e);
            }
            return Tasks.forResult(result);
        }
    }

    synchronized DocumentSnapshot read(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(path, data == null ? null : new LinkedHashMap<>(data));
    }

    synchronized void write(String path, Map<String, Object> data) {
        documents.put(path, normalize(data));
    }

    synchronized void merge(String path, Map<String, Object> fields) {
        Map<String, Object> data = documents.get(path);
        if (data == null) throw new IllegalStateException("NOT_FOUND: No document to update: " + path);
        data.putAll(normalize(fields));
    }

    synchronized boolean exists(String path) {
        return documents.containsKey(path);
    }

    private static Map<String, Object> normalize(Map<String, Object> data) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Integer || v instanceof Short || v instanceof Byte) v = ((Number) v).longValue();
            copy.put(e.getKey(), v);
        }
        return copy;
    }
}
