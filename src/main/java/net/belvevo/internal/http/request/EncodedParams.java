/*
 * An immutable holder that keeps one string as given and percent-encodes three more as UTF-8 when
 * it is built, writing spaces as %20 instead of +.
 */
package net.belvevo.internal.http.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class EncodedParams {
    public final String raw;
    public final String encodedFirst;
    public final String encodedSecond;
    public final String encodedThird;

    public EncodedParams(String raw,
                         String encodedFirst,
                         String encodedSecond,
                         String encodedThird) throws UnsupportedEncodingException {
        this.raw = raw;

        // Encoding runs once here, so the fields are ready to append to a URL; because a literal +
        // is already %2B, the replace changes only spaces.
        this.encodedFirst = URLEncoder.encode(encodedFirst, "UTF-8")
                .replace("+", "%20");
        this.encodedSecond = URLEncoder.encode(encodedSecond, "UTF-8")
                .replace("+", "%20");
        this.encodedThird = URLEncoder.encode(encodedThird, "UTF-8")
                .replace("+", "%20");
    }
}
