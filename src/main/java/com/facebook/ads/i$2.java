/*
 * View predicate passed to the internal native ad. It returns true only for a
 * MediaViewVideoRenderer, an AdChoicesView or an hscroll b_2 instance.
 */
package com.facebook.ads;

import android.view.View;

public final class i$2 implements com.facebook.ads.internal.n.d_2.d_3 {
    @Override
    public final boolean a(View view) {
        return (view instanceof MediaViewVideoRenderer) || (view instanceof AdChoicesView)
                || (view instanceof com.facebook.ads.internal.view.hscroll.b_2);
    }
}
