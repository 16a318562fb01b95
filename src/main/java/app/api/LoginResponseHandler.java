package app.api;

import android.content.Context;

import org.json.JSONObject;

import app.util.StringDecoder;

public final class LoginResponseHandler implements ResponseListener {
    public final Context context;
    public final ResultCallback callback;

    public LoginResponseHandler(Context context, ResultCallback resultCallback) {
        this.context = context;
        this.callback = resultCallback;
    }

    public static final String[] keys;

    static {
        // Decodes two encoded sources chunk by chunk, XOR-ing each char with a rotating key
        String[] decoded = new String[4];
        String source = "";
        int limit = 12;
        int offset = -1;
        char chunkLength = '\u0004';
        int index = 0;
        boolean firstSource = true;
        while (true) {
            int start = offset + 1;
            char[] chars = source.substring(start, start + chunkLength).toCharArray();
            int pos = 0;
            do {
                int slot = pos % 7;
                chars[pos] = (char) ((slot == 0 ? 69 : slot == 1 ? 30 : slot == 2 ? 77 : slot == 3 ? 25
                        : slot == 4 ? 124 : slot == 5 ? 103 : 98) ^ chars[pos]);
            } while (++pos < chars.length);
            decoded[index++] = StringDecoder.charsToString(chars);
            offset = start + chunkLength;
            if (offset < limit) {
                chunkLength = source.charAt(offset);
                continue;
            }
            if (!firstSource) {
                break;
            }
            source = "";
            limit = 11;
            offset = -1;
            chunkLength = '\u0003';
            firstSource = false;
        }
        keys = decoded;
    }

    @Override
    public void onFailure(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            EncryptedPrefs.putSetting(context, keys[0], response.getString(keys[1]));
            EncryptedPrefs.putSetting(context, keys[2], response.getString(""));
            callback.onSuccess(keys[3]);
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), callback, 0);
        }
    }
}
