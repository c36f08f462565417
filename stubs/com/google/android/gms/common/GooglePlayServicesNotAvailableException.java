// Stand-in for Google Play services: thrown when Play services are not on the device.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    /** The status code for "Play services are missing". */
    public static final int SERVICE_MISSING = 1;

    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
