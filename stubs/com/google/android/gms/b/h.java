// Stand-in for Play services' TaskCompletionSource under its obfuscated name com.google.android.gms.b.h:
// a(Object) = setResult (the result is not kept: every task here is a Task<Void>), a(Exception) =
// setException, a() = getTask.
package com.google.android.gms.b;

public class h<TResult> {
    private final g<TResult> task = new g<TResult>();

    public final g<TResult> a() {
        return task;
    }

    public final void a(TResult result) {
        // The result is dropped; the real source keeps it for getResult.
        task.complete(null);
    }

    public final void a(Exception exception) {
        task.complete(exception);
    }
}
