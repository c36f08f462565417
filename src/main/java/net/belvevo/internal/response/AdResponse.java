/*
 * Parses an ad response JSON into the display size, refresh settings, template, an optional filler
 * and the no-ad URL. If size, template or noAdUrl is missing, or noAdUrl is malformed, the
 * constructor throws JSONException. Refresh and filler may be absent.
 */
package net.belvevo.internal.response;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponse {

    public final Size size;
    public final Refresh refresh;
    public final String template;
    public final boolean hasFiller;
    public final String filler;
    public final URL noAdUrl;

    public AdResponse(JSONObject json) throws JSONException {
        size = new Size(json.getJSONObject("size"));
        refresh = new Refresh(json.optJSONObject("refresh"));
        template = json.getString("template");

        final JSONObject filler = json.optJSONObject("filler");
        if (filler == null) {
            hasFiller = false;
            // hasFiller, not this text, records whether a filler object was present.
            this.filler = "";
        } else {
            hasFiller = true;
            this.filler = filler.toString();
        }

        try {
            noAdUrl = new URL(json.getString("noAdUrl"));
        } catch (MalformedURLException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public static final class Refresh {
        public final boolean enabled;
        public final long interval; // milliseconds

        private Refresh(JSONObject result) throws JSONException {
            // The interval arrives in seconds and is stored in milliseconds, e.g. 30 becomes
            // 30000; a missing refresh object or an interval of 0 or less disables refresh, and an
            // object without interval makes getLong throw JSONException.
            if (result != null && result.getLong("interval") > 0) {
                enabled = true;
                interval = result.getLong("interval") * 1000;
            } else {
                enabled = false;
                interval = 0;
            }
        }
    }

}
