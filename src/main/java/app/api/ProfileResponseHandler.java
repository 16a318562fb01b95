package app.api;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringDecoder;

public final class ProfileResponseHandler implements ResponseListener {
    public final ResultCallback callback;
    public final Context context;

    public ProfileResponseHandler(ResultCallback resultCallback, Context context) {
        this.callback = resultCallback;
        this.context = context;
    }

    public static final String[] keys;

    static {
        // Decodes the string table chunk by chunk, XOR-ing each char with a rotating key
        String[] decoded = new String[2];
        int offset = -1;
        char chunkLength = '\u0004';
        int index = 0;
        while (true) {
            int start = offset + 1;
            char[] chars = StringDecoder.sliceChars(start, chunkLength, "", start);
            int pos = 0;
            do {
                int slot = pos % 7;
                chars[pos] = (char) (chars[pos] ^ (slot == 0 ? 73 : slot == 1 ? 101 : slot == 2 ? 32
                        : slot == 3 ? 106 : slot == 4 ? 126 : slot == 5 ? 39 : 116));
            } while (++pos < chars.length);
            decoded[index++] = StringDecoder.charsToString(chars);
            offset = start + chunkLength;
            if (offset >= 12) {
                break;
            }
            chunkLength = "".charAt(offset);
        }
        keys = decoded;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        callback.onFailure(errorCode, message);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            HashMap<String, String> user = new HashMap<>();
            user.put(keys[0], response.getString(""));
            user.put(keys[1], response.getString(""));
            callback.onProfile(user);
            if (!response.has("")) return;
            JSONArray records = response.getJSONArray("");
            ConfigStore.saveRecords(context, records);
            callback.onSuccess("");
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), callback, 0);
        }
    }
}
