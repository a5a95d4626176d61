// Stand-in for the Huawei HMF tasks library (not served): the result of a job, handed to the
// listeners on the main looper.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class Task<TResult> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private TResult result;
    private Exception exception;
    private boolean delivered;

    /**
     * Runs the job at once and posts its outcome to the main looper, so listeners added right
     * after the call still receive it.
     */
    public Task(Callable<TResult> job) {
        try {
            result = job.call();
        } catch (Exception e) {
            exception = e;
        }
        mainHandler.post(this::deliver);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (!delivered) {
            successListeners.add(listener);
        } else if (exception == null) {
            mainHandler.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (!delivered) {
            failureListeners.add(listener);
        } else if (exception != null) {
            mainHandler.post(() -> listener.onFailure(exception));
        }
        return this;
    }

    private void deliver() {
        delivered = true;
        if (exception == null) {
            for (OnSuccessListener<TResult> listener : successListeners) {
                listener.onSuccess(result);
            }
        } else {
            for (OnFailureListener listener : failureListeners) {
                listener.onFailure(exception);
            }
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
