/*
 * Two request helpers share one timeout and one body reader. GetRequest catches every failure and
 * returns "", while postGeneralUrl lets exceptions reach its caller. Both disconnect in finally
 * and read the whole response through readStream, which decodes it only after the last byte
 * arrives.
 */
package com.bralera.app.zitie.NetWorkTools;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Blocking HTTP calls; run them off the main thread. https URLs open an HttpsURLConnection, which
 * is used the same way.
 */
public class HttpUtil {
    private final static String TAG = "HttpUtil";

    /**
     * Applied separately to connecting and to each read, so one request can wait longer than 10 s
     * in total.
     */
    private final static int TIMEOUT_MS = 10 * 1000;

    /**
     * GET the url and return the body as UTF-8 text, or "" when the request fails (including an
     * HTTP error status). Characters such as 汉字 in the url are percent-encoded first.
     */
    public static String GetRequest(Context context, String url) {
        HttpURLConnection conn = null;
        try {
            // Parsing as a URI first means a string with characters a URI forbids, such as a
            // space, throws here and ends up as "".
            conn = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // For an HTTP error status, getInputStream throws IOException, which is why error
            // statuses also return "".
            return readStream(conn.getInputStream(), "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "GetRequest failed: " + url, e);
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * POST params (already encoded for contentType) in the given encoding and return the body read
     * in that encoding. Failures are thrown to the caller.
     */
    public static String postGeneralUrl(String generalUrl, String contentType, String params, String encoding)
            throws Exception {
        // Opened outside the try so that conn is never null in finally; a failure to open
        // propagates to the caller.
        HttpURLConnection conn = (HttpURLConnection) new URL(generalUrl).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", contentType);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // Output must be enabled before getOutputStream can send the request body.
            conn.setDoOutput(true);
            // The body stream is closed before the response is read, which completes the request.
            try (OutputStream out = conn.getOutputStream()) {
                // An unknown encoding name makes getBytes throw, and the exception reaches the
                // caller.
                out.write(params.getBytes(encoding));
            }
            return readStream(conn.getInputStream(), encoding);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Reads the whole stream and closes it.
     */
    private static String readStream(InputStream in, String encoding) throws IOException {
        // The try-with-resources statement closes the stream the caller passed in, even when a
        // read throws.
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            // Decoding happens once at the end, so a multi-byte character split across two
            // 4096-byte chunks is still decoded correctly.
            return bytes.toString(encoding);
        }
    }
}
