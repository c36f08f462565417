// Stand-in for Play services' com.google.android.gms.common.api.Status: field g = status code,
// a() = isSuccess (codes of zero and below succeed).
package com.google.android.gms.common.api;

public final class Status {
    public final int g;

    public Status(int statusCode) {
        this.g = statusCode;
    }

    public final boolean a() {
        return g <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + g + "}";
    }
}
