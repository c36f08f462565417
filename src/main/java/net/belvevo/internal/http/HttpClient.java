/*
 * Minimal HTTP GET helpers built on HttpURLConnection. ping only checks that a URL answers 200,
 * and fetchBody also returns the body as UTF-8 text through readStream. Both use 5-second connect
 * and read timeouts. Any non-200 status throws the unchecked HttpStatusException carrying that
 * code, and IOExceptions from connecting or reading propagate. Both disconnect in a finally block
 * whatever the outcome.
 */
package net.belvevo.internal.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import net.belvevo.exception.HttpStatusException;

public final class HttpClient {

    public static void ping(URL url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        try {
            con.setRequestMethod(HttpMethod.GET.toString());
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            con.setAllowUserInteraction(false);

            con.connect();

            // Any status other than 200 fails, including other 2xx codes such as 204.
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new HttpStatusException(con.getResponseCode());
        } finally {
            // Runs after both success and failure, so the connection is always released.
            con.disconnect();
        }
    }

    public static String fetchBody(URL url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        try {
            con.setRequestMethod(HttpMethod.GET.toString());
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            con.setAllowUserInteraction(false);

            con.connect();

            if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new HttpStatusException(con.getResponseCode());
            // The body is read only after the 200 check, so an error response's body is never
            // read.
            return readStream(con.getInputStream());
        } finally {
            con.disconnect();
        }
    }

    /**
     * Joins lines without their terminators, so a body of a, newline, b comes back as ab.
     */
    private static String readStream(InputStream ins) throws IOException {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(ins, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String s;
            while ((s = br.readLine()) != null) {
                sb.append(s);
            }
            return sb.toString();
        } finally {
            if (br != null) {
                // Closing the reader also closes the connection's input stream beneath it.
                br.close();
            }
        }
    }

    /**
     * toString of GET gives the method name that setRequestMethod expects.
     */
    private enum HttpMethod {
        GET
    }

}
