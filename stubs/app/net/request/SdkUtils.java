/* Stand-in for the Fyber SDK (not served here): the part its embedded copy (app.net) calls, only the called members. */
package app.net.request;

import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import app.net.Sdk;

/**
 * Static helpers of the offer-wall SDK copy (app.net).
 */
public class SdkUtils {

    /** The trimmed app id; a missing or blank one is refused. */
    public static String checkAppId(String appId) {
        if (isEmpty(appId) || appId.trim().isEmpty()) {
            throw new InvalidParamException("A valid App ID must be provided");
        }
        return appId.trim();
    }

    /** Not null nor empty. */
    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /** Null or empty. */
    public static boolean isEmpty(String s) {
        return !isNotEmpty(s);
    }

    /** Not null nor empty. */
    public static boolean hasEntries(Map map) {
        return map != null && !map.isEmpty();
    }

    /** True when running below the given API level. */
    public static boolean isApiBelow(int apiLevel) {
        return Build.VERSION.SDK_INT < apiLevel;
    }

    /** SHA-1 of the text in lower-case hex, or "nosha1" when SHA-1 is not available. */
    public static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "nosha1";
        }
    }

    public static Event errorEvent(Sdk.EventSink.ErrorType type) {
        return new Event(type);
    }
}
