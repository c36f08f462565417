// Stand-in for Play services' OnCompleteListener under its obfuscated name com.google.android.gms.b.c_2
// (callback a(g) = onComplete(Task)).
package com.google.android.gms.b;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public abstract class c_2<TResult> implements OnCompleteListener<TResult> {
    public abstract void a(g<TResult> task);

    @Override
    public final void onComplete(Task<TResult> task) {
        a((g<TResult>) task);
    }
}
