/*
 * Public three-state setting converted from an internal enum. A null or unmatched internal value
 * becomes DEFAULT.
 */
package com.facebook.ads;

public enum k {
    DEFAULT,
    ON,
    OFF;

    public static k a(com.facebook.ads.internal.n.i internalValue) {
        if (internalValue == null) {
            return DEFAULT;
        }
        switch (internalValue) {
            case DEFAULT:
                return DEFAULT;
            case ON:
                return ON;
            case OFF:
                return OFF;
            // Reached only by an internal constant other than the three named cases.
            default:
                return DEFAULT;
        }
    }
}
