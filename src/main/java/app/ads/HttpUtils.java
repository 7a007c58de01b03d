/*
 * Sends form-encoded POST requests and reads the whole response body as UTF-8 text. post does the
 * blocking work on the caller's thread. postAsync hands the same arguments to an HttpPostThread,
 * which reports through an HttpCallback on the activity's UI thread.
 */
package app.ads;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form POST requests.
 */
public class HttpUtils {

    /**
     * onSuccess receives the response body text; onError is given no detail about what failed.
     */
    public interface HttpCallback {
        void onSuccess(String result);

        void onError();
    }

    /**
     * Sends params as an UTF-8 form and returns the response body. Blocks, so it must not run on
     * the main thread.
     */
    public static String post(String url, Map params) throws Exception {
        StringBuilder form = new StringBuilder();
        // The map's iteration order sets the field order, and String.valueOf sends a null key or
        // value as the text "null"; for example {a=1, b="x y"} becomes "a=1&b=x+y".
        for (Object key : params.keySet()) {
            if (form.length() > 0)
                form.append('&');
            form.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Each limit is 15 seconds; when one runs out, the timeout surfaces as an exception
            // thrown from post.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Without this flag, getOutputStream refuses to write a request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // getInputStream throws for an HTTP error status (400 and above), so such answers
            // reach the caller as exceptions rather than as bodies.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; )
                    body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            // Runs after both success and failure, so no connection is left open when post throws.
            connection.disconnect();
        }
    }

    /** Runs post on an HttpPostThread; callback hears the outcome on activity's UI thread. */
    public static void postAsync(String url, Map params, Activity activity, HttpCallback callback) {
        new HttpPostThread(url, params, activity, callback).start();
    }
}
