// Stand-in for Facebook Audience Network: MediaViewVideoRenderer, the video view of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaViewVideoRenderer extends FrameLayout {
    public MediaViewVideoRenderer(Context context) {
        super(context);
    }
}
