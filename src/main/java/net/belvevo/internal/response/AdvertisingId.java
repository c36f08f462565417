/*
 * An immutable pair of an advertising id and its limit-ad-tracking flag, as AdvertisingIdLoader
 * reports it.
 */
package net.belvevo.internal.response;

public final class AdvertisingId {

    public final String advertisingId;
    public final boolean limitAdTracking;

    /**
     * The shared fallback the loader returns when the lookup fails; it marks tracking as limited.
     */
    private static final AdvertisingId DEFAULT = new AdvertisingId("", true);

    public static AdvertisingId getDefault() {
        return DEFAULT;
    }

    public AdvertisingId(String advertisingId, boolean limitAdTracking) {
        this.advertisingId = advertisingId;
        this.limitAdTracking = limitAdTracking;
    }

}
