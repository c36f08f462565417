/*
 * Abstract AdListener base that holds the context, placement id, ad unit id and an AdDataCallback
 * through which subclasses can report built ads.
 */
package com.lanvevan.app.ad;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public abstract class BaseAdListener extends AdListener {
    protected AdDataCallback listener;
    protected String placementId;
    protected Context context;
    protected String unitId;

    BaseAdListener(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }


    /**
     * Returns this, so the callback can be chained onto construction.
     */
    public final BaseAdListener setListener(AdDataCallback listener) {
        this.listener = listener;
        return this;
    }
}
