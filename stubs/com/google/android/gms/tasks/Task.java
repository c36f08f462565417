// Stand-in for Play services' com.google.android.gms.tasks.Task: the outcome of an asynchronous
// operation. The one implementation is com.google.android.gms.b.g (its obfuscated name).
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    /** The listener runs on the main thread once the task is complete (at once if it already is). */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
