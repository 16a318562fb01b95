package app.api;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import app.util.StringDecoder;

public final class ProfileResponseHandler2 implements ResponseListener {
    public static final String[] keys;

    // Decodes the lookup keys from two encoded blocks of length-prefixed parts.
    static {
        String[] decoded = new String[16];
        String encoded = "";
        int end = 131;
        int pos = -1;
        char length = '\n';
        int count = 0;
        boolean lastBlock = false;
        while (true) {
            int start = pos + 1;
            char[] chars = encoded.substring(start, start + length).toCharArray();
            int i = 0;
            do {
                int slot = i % 7;
                chars[i] = (char) (chars[i] ^ (slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 12 : 69 : 17 : 65 : 54 : 117
                        : 30));
                i++;
            } while (i < chars.length);
            decoded[count++] = StringDecoder.decode(chars);
            pos = start + length;
            if (pos < end) {
                length = encoded.charAt(pos);
            } else if (!lastBlock) {
                lastBlock = true;
                encoded = "";
                end = 14;
                length = '\u0004';
                pos = -1;
            } else {
                break;
            }
        }
        keys = decoded;
    }

    public final Context context;
    public final String sessionKey;
    public final ResultCallback callback;

    public ProfileResponseHandler2(Context context, String sessionKey, ResultCallback callback) {
        this.context = context;
        this.sessionKey = sessionKey;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            HashMap<String, String> profile = new HashMap<>();
            profile.put(keys[13], json.getString(keys[10]));
            profile.put(keys[14], json.getString(keys[5]));
            profile.put(keys[6], json.getString(keys[4]));
            profile.put(keys[2], json.getString(keys[1]));
            profile.put(keys[0], json.getString(keys[12]));
            profile.put(keys[9], json.getString(keys[8]));
            profile.put(keys[3], json.getString(keys[11]));
            profile.put(keys[15], json.getString(keys[7]));

            ReportClient.sendReport(context, sessionKey);

            callback.onProfile(profile);
        } catch (Exception e) {
            StringDecoder.logError(e, StringDecoder.getTag(""), callback, 0);
        }
    }

    @Override
    public void onFailure(int responseCode, String message) {
        callback.onFailure(responseCode, message);
    }
}
