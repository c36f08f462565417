// Stand-in for FirebaseRemoteConfigFetchException (obfuscated com.google.firebase.g.c_2): a fetch
// failed; d_2 (throttled) extends it.
package com.google.firebase.g;

public class c_2 extends Exception {
    public c_2() {
    }

    public c_2(String message) {
        super(message);
    }
}
