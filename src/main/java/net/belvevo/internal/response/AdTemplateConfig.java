/*
 * Parses a template string and a no-ad URL from JSON; a missing field or a malformed URL makes the
 * constructor throw JSONException.
 */
package net.belvevo.internal.response;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdTemplateConfig {

    public final String template;
    public final URL noAdUrl;

    public AdTemplateConfig(JSONObject json) throws JSONException {
        template = json.getString("template");

        try {
            noAdUrl = new URL(json.getString("noAdUrl"));
        } catch (MalformedURLException e) {
            throw new JSONException(e.getMessage());
        }
    }

}
