/*
 * Callback that receives a built CommonAd along with its placement id.
 */
package com.lanvevan.app.ad;

public interface AdDataCallback {
    void onAdData(String placementId, CommonAd ad);
}
