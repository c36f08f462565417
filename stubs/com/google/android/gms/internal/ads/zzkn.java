// Stand-in for the Google Mobile Ads SDK internals: the native ad loader's request interface.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzkn {
    /** loadAds(request, count) */
    void zza(zzjj request, int count) throws RemoteException;
}
