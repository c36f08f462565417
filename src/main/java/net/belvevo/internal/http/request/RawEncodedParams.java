/*
 * Has the same shape as EncodedParams: raw is stored unchanged, and the other three arguments are
 * percent-encoded as UTF-8 once in the constructor, with spaces as %20.
 */
package net.belvevo.internal.http.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class RawEncodedParams {
    public final String raw;
    public final String encodedFirst;
    public final String encodedSecond;
    public final String encodedThird;

    public RawEncodedParams(String raw,
                            String encodedFirst,
                            String encodedSecond,
                            String encodedThird) throws UnsupportedEncodingException {
        // raw is never encoded, so a value with a space keeps that space.
        this.raw = raw;

        this.encodedFirst = URLEncoder.encode(encodedFirst, "UTF-8")
                .replace("+", "%20");
        this.encodedSecond = URLEncoder.encode(encodedSecond, "UTF-8")
                .replace("+", "%20");
        this.encodedThird = URLEncoder.encode(encodedThird, "UTF-8")
                .replace("+", "%20");
    }
}
