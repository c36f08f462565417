// Stand-in for Play services' TaskCompletionSource under its obfuscated name com.google.android.gms.b.h:
// a(Object) = setResult, a(Exception) = setException, a() = getTask.
package com.google.android.gms.b;

public class h<TResult> {
    private final g<TResult> task = new g<TResult>();

    public final g<TResult> a() {
        return task;
    }

    public final void a(TResult result) {
        task.complete(result, null);
    }

    public final void a(Exception exception) {
        task.complete(null, exception);
    }
}
