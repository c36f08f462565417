// Stand-in for the Google Mobile Ads SDK: formats.NativeAppInstallAdView; records its asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class NativeAppInstallAdView extends NativeAdView {
    View headlineView;
    View bodyView;
    View callToActionView;
    View iconView;
    View imageView;
    View starRatingView;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In this stub each setter only stores the view; the SDK's view also registers it as that
     * asset for click and impression tracking.
     */
    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }
}
