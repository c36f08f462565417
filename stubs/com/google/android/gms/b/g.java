// Stand-in for Play services' Task under its obfuscated name com.google.android.gms.b.g: b() =
// isSuccessful(), a(listener) = addOnCompleteListener(listener). Completed through h (TaskCompletionSource).
package com.google.android.gms.b;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Play services Task, this one keeps no result or exception for callers: it offers no
 * getResult or getException, only the success flag.
 */
public class g<TResult> extends Task<TResult> {
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<OnCompleteListener<TResult>>();
    private boolean complete;
    private Exception exception;

    public final boolean b() {
        return isSuccessful();
    }

    public final g<TResult> a(OnCompleteListener<TResult> listener) {
        addOnCompleteListener(listener);
        return this;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public g<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        dispatch(listener);
        return this;
    }

    /** Called once by h; a second completion is refused, as the real task does. */
    final void complete(Exception error) {
        List<OnCompleteListener<TResult>> waiting;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = error;
            waiting = new ArrayList<OnCompleteListener<TResult>>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> listener : waiting) dispatch(listener);
    }

    private void dispatch(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(g.this);
            }
        });
    }
}
