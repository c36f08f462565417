// Stand-in for Play services' ResultCallback (obfuscated com.google.android.gms.common.api.k):
// a(result) = onResult.
package com.google.android.gms.common.api;

public interface k<R extends j> {
    void a(R result);
}
