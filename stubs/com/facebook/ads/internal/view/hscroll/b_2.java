// Stand-in for Facebook Audience Network internals: the carousel view of a native ad.
package com.facebook.ads.internal.view.hscroll;

import android.content.Context;
import android.widget.LinearLayout;

public class b_2 extends LinearLayout {
    public b_2(Context context) {
        super(context);
    }
}
