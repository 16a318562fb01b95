package app.net.request;

import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.net.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Self-typed so execute returns the concrete subclass; V is the body type, set from the response
 * text.
 */
public abstract class HttpRequest<T extends HttpRequest<T, V>, V> {

    /**
     * The {@link java.net.URL} for this request.
     */
    public URL url;
    /**
     * The response headers.
     */
    public Map<String, List<String>> headers;
    /**
     * The response status code.
     */
    public int statusCode;
    /**
     * Whether the request has completed.
     */
    public boolean finished = false;
    public V body;

    public HttpRequest(String stringUrl) throws MalformedURLException {
        Uri parsedUri = Uri.parse(stringUrl);
        // A relative URI gets the http scheme before it is turned into a java.net.URL.
        if (parsedUri.isRelative()) {
            parsedUri = parsedUri.buildUpon().scheme("http").build();
        }

        url = new URL(parsedUri.toString());
    }

    public T execute() throws IOException {
        String cookieStr;
        String cookieHeader = "Cookie";

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        if (SdkUtils.hasEntries(null)) {
            throw new NullPointerException();
        }

        // Sets all the needed cookies
        if ((cookieStr = CookieManager.getInstance().getCookie(url.toString())) != null && !cookieStr.isEmpty()) {
            // Stored cookies are looked up for the full request URL, as copyCookies stores them,
            // and an empty cookie string is not sent.
            connection.addRequestProperty(cookieHeader, cookieStr);
        }


        InputStream is = null;
        byte[] buf;

        // The stream is closed and the connection disconnected also when a step below throws.
        try {
            try {
                statusCode = connection.getResponseCode();
            }
            catch (IOException e) {
                // log the failure and ask for the code once more
                Logger.error("AbstractHttpConnection", e.getMessage());
                statusCode = connection.getResponseCode();
            }

            // The header map is wrapped read-only; copyCookies reads Set-Cookie lists from it, so it
            // must be set before those calls.
            headers = Collections.unmodifiableMap(connection.getHeaderFields());
            // On error statuses getInputStream throws, and the error stream then supplies the body;
            // an error reply without a body has no error stream and gives an empty body.
            try {
                is = connection.getInputStream();
            }
            catch (IOException e) {
                is = connection.getErrorStream();
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            buf = new byte[1024];
            int r;
            while (is != null && (r = is.read(buf)) > 0) {
                bytes.write(buf, 0, r);
            }
            bytes.close();
            // The body is always decoded as UTF-8, whatever charset the response declares.
            body = (V) new String(bytes.toByteArray(), "UTF-8");

            synchronized (this) {
                // Copies all cookies back
                copyCookies("Set-Cookie");
                copyCookies("Set-Cookie2");
            }
        }
        finally {
            if (is != null) {
                is.close();
            }
            connection.disconnect();
        }
        // signal completion
        finished = true;

        return (T) this;
    }

    /**
     * Stores each value of the given response header as a cookie for the full request URL; does
     * nothing when the header is absent.
     */
    public final void copyCookies(String headerField) {
        final String urlStr = url.toString();
        final List<String> cookieList = headers.get(headerField);
        if (cookieList != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String header : cookieList) {
                cookieManager.setCookie(urlStr, header);
            }

            // Below Lollipop, CookieSyncManager persists cookies; from Lollipop on,
            // CookieManager.flush does.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        }
    }
}
