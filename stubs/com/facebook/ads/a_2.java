// Stand-in for Facebook Audience Network: Ad (obfuscated a_2), implemented by the native ad i.
package com.facebook.ads;

public interface a_2 {
    String getPlacementId();
}
