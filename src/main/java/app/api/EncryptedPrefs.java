package app.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONObject;

import app.network.RequestQueueProvider;
import app.util.StringDecoder;

public class EncryptedPrefs {
    public static final String[] keys;

    public static boolean initialized;

    static {
        // Decodes the string table chunk by chunk, XOR-ing each char with a rotating key
        String[] decoded = new String[3];
        int offset = -1;
        char chunkLength = '\u0004';
        int index = 0;
        while (true) {
            int start = offset + 1;
            char[] chars = StringDecoder.sliceChars(start, chunkLength, "", start);
            int pos = 0;
            do {
                int slot = pos % 7;
                chars[pos] = (char) (chars[pos] ^ (slot == 0 ? 10 : slot == 1 ? 102 : slot == 2 ? 124
                        : slot == 3 ? 38 : slot == 4 ? 42 : slot == 5 ? 108 : 58));
            } while (++pos < chars.length);
            decoded[index++] = StringDecoder.charsToString(chars);
            offset = start + chunkLength;
            if (offset >= 16) {
                break;
            }
            chunkLength = "".charAt(offset);
        }
        keys = decoded;
        initialized = false;
    }

    public static void requestText(Context context, String url, String tag, ResponseListener listener) {
        if (initialized && RootDetector.hasVpnInterface()) {
            try {
                ReportClient.sendTrackingEvent(context, tag, new URI(url).getHost());
            } catch (URISyntaxException ignored) {
            }
        }

        StringParamsRequest request = new StringParamsRequest(1, url,
                new StringResponseRelay(listener),
                new ErrorRelay(listener),
                tag);
        RequestQueueProvider.getInstance(context.getApplicationContext()).add(request);
    }

    public static void requestJson(Context context, String url, HashMap<String, String> params, String tag, boolean silent, ResponseListener listener) {
        if (initialized && RootDetector.hasVpnInterface()) {
            try {
                ReportClient.sendTrackingEvent(context, tag, new URI(url).getHost());
            } catch (URISyntaxException ignored) {
            }
        }

        JSONObject payload = params == null ? null : new JSONObject(params);
        KeyedRequest request = new KeyedRequest(1, url,
                payload,
                new ConfigResponseHandler(silent, context, listener),
                new LoadErrorDispatcher(listener),
                tag);
        RequestQueueProvider.getInstance(context.getApplicationContext()).add(request);
    }

    @SuppressLint("ApplySharedPref")
    public static void putSetting(Context context, String key, String value) {
        Context appContext = context.getApplicationContext();
        SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        String token = appPrefs.getString(keys[1], null);
        if (token != null) {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putString(StringChecksum.encodeSum(token, key, true), StringChecksum.encodeSum(token, value, true)).commit();
        }
        ConfigStore.cache.put(key, value);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(keys[2], Context.MODE_PRIVATE);
    }

    public static String getSetting(Context context, String key) {
        try {
            Context appContext = context.getApplicationContext();
            SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
            String token = appPrefs.getString(keys[1], null);
            if (token == null) {
                return null;
            }
            String stored = getPrefs(context).getString(StringChecksum.encodeSum(token, key, true), null);
            if (stored == null) {
                return null;
            }
            return StringChecksum.decodeSum(token, stored, true);
        } catch (Exception ignored) {
        }
        return null;
    }

    @SuppressLint("ApplySharedPref")
    public static void removeSetting(Context context, String key) {
        Context appContext = context.getApplicationContext();
        SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        String token = appPrefs.getString(keys[1], null);
        if (token != null) {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.remove(StringChecksum.encodeSum(token, key, true)).commit();
        }
    }
}
