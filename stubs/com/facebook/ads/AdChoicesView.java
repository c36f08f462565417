// Stand-in for Facebook Audience Network: AdChoicesView, the AdChoices badge of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public final class AdChoicesView extends LinearLayout {
    public AdChoicesView(Context context, i nativeAd, boolean expandable) {
        // Stays empty in this stub; the SDK view shows the AdChoices icon.
        super(context);
    }
}
