/*
 * An immutable width and height, built either directly or from a JSON object's width and height
 * integers.
 */
package net.belvevo.internal.response;

import org.json.JSONException;
import org.json.JSONObject;

public final class Size {

    public final int width;
    public final int height;

    public Size(JSONObject json) throws JSONException {
        // getInt throws JSONException when either key is missing or cannot be read as an int.
        this(json.getInt("width"), json.getInt("height"));
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
