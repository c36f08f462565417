// Stand-in for the Google Mobile Ads SDK: AdListener (its callbacks live in the obfuscated parent a_2).
package com.google.android.gms.ads;

public abstract class AdListener extends a_2 {
}
