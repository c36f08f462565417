// Stand-in for the Google Mobile Ads SDK internals: the data of an ad request.
package com.google.android.gms.internal.ads;

public final class zzlw {
}
