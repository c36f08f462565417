/*
 * Builds an immutable settings value holding one boolean flag, via the nested a_2 builder whose
 * flag defaults to false.
 */
package com.google.firebase.g;

public final class f {
    public final boolean a;

    private f(a_2 builder) {
        boolean enabled = builder.a;
        this.a = enabled;
    }

    public static final class a_2 {
        public boolean a = false;

        public final f a() {
            return new f(this);
        }
    }
}
