// Stand-in for the lorlevik banner SDK's creative entry: its slide animation.
package jp.lorlevik.fluctsdk;

public class AdCreative {
    /** Slide duration in ms. */
    public long duration;
    /** 1/2 slide vertically, 3/4 slide horizontally. */
    public int type;
}
