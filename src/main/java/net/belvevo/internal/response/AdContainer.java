/*
 * Parses a response whose required ad object becomes an AdImpression, which holds the raw JSON
 * text and the impression URL. A single EMPTY instance stands for no ad. isEmpty checks for that
 * instance by identity, because equals is not overridden, so every parsed container counts as
 * non-empty.
 */
package net.belvevo.internal.response;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdContainer {

    private static final AdContainer EMPTY = new AdContainer();

    public final AdImpression ad;

    public AdContainer(JSONObject json) throws JSONException {
        ad = new AdImpression(json.getJSONObject("ad"));
    }

    private AdContainer() {
        // Only EMPTY is built this way, which is why its ad is null.
        ad = null;
    }

    public static boolean isEmpty(AdContainer adContainer) {
        return EMPTY.equals(adContainer);
    }

    public static AdContainer getEmpty() {
        return EMPTY;
    }


    public final static class AdImpression {
        public final String json;
        public final URL impUrl;
        public AdImpression(JSONObject json) throws JSONException {
            this.json = json.toString();
            try {
                // A malformed URL is rethrown as JSONException, so callers handle one exception
                // type for any bad response.
                impUrl = new URL(json.getString("impUrl"));
            } catch (MalformedURLException e) {
                throw new JSONException(e.getMessage());
            }
        }
    }
}
