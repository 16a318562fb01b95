package app.api;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import app.util.StringDecoder;

public final class TimestampResponder implements Response.Listener {
    public static final String[] keys;
    public final Context context;

    public final SharedPreferences preferences;

    static {
        // Decodes the string table chunk by chunk, XOR-ing each char with a rotating key
        String[] decoded = new String[3];
        int offset = -1;
        char chunkLength = '\u0005';
        int index = 0;
        while (true) {
            int start = offset + 1;
            char[] chars = StringDecoder.sliceChars(start, chunkLength, "", start);
            int pos = 0;
            do {
                int slot = pos % 7;
                chars[pos] = (char) (chars[pos] ^ (slot == 0 ? 92 : slot == 1 ? 4 : slot == 2 ? 125
                        : slot == 3 ? 17 : slot == 4 ? 65 : slot == 5 ? 107 : 95));
            } while (++pos < chars.length);
            decoded[index++] = StringDecoder.charsToString(chars);
            offset = start + chunkLength;
            if (offset >= 19) {
                break;
            }
            chunkLength = "".charAt(offset);
        }
        keys = decoded;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        int flag = StatsReporter.debugFlag;
        try {
            String[] keys = TimestampResponder.keys;
            long value = response.getJSONObject(keys[1]).getLong(keys[0]);
            try {
                if (value == 0) {
                    ((Activity) context).finish();
                    if (flag == 0) {
                        return;
                    }
                }
                DeviceIdHelper.lastKey = "";
                preferences.edit().putLong(keys[2], value).apply();
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            ((Activity) context).finish();
        }
    }

    public TimestampResponder(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        preferences = sharedPreferences;
    }
}
