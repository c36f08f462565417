// Stand-in for the Google Mobile Ads SDK: AdSize.
package com.google.android.gms.ads;

public final class AdSize {
    /** MEDIUM_RECTANGLE, 300x250 dp */
    public static final AdSize e = new AdSize(300, 250);
    /** SMART_BANNER: full width, height chosen by the screen */
    public static final AdSize g = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
