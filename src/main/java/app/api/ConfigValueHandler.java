package app.api;

import com.android.volley.Response;
import org.json.JSONObject;

import app.util.StringDecoder;

/**
 * Reads the value that ConfigFetcher's second request asks for (resultKey, under dataKey and
 * typeKey) and passes it to the fetcher's callback.
 */
public class ConfigValueHandler implements Response.Listener {

    public static final String[] keys;
    public final ConfigFetcher owner;
    public final String dataKey;
    public final String resultKey;
    public final String typeKey;

    // Decodes the lookup keys from length-prefixed parts.
    static {
        String[] decoded = new String[2];
        int pos = -1;
        char length = '\u0004';
        int count = 0;
        while (true) {
            int start = pos + 1;
            char[] chars = StringDecoder.sliceChars(start, length, "", start);
            int i = 0;
            do {
                int slot = i % 7;
                chars[i] = (char) (chars[i] ^ (slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 37 : 91 : 19 : 112 : 116 : 74 : 123));
                i++;
            } while (i < chars.length);
            decoded[count++] = StringDecoder.decode(chars);
            pos = start + length;
            if (pos >= 9) {
                break;
            }
            length = "".charAt(pos);
        }
        keys = decoded;
    }

    /**
     * @param dataKey   The key to lookup JSON data in a response.
     * @param resultKey The key to lookup the result in a response.
     * @param typeKey   The key of the object inside the data that holds the result.
     */
    public ConfigValueHandler(ConfigFetcher owner, String dataKey, String resultKey, String typeKey) {
        this.owner = owner;
        this.dataKey = dataKey;
        this.resultKey = resultKey;
        this.typeKey = typeKey;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        int flag = StatsReporter.debugFlag;

        JSONObject json;
        try { json = new JSONObject(response); }
        catch (Exception e) { StringDecoder.logError(e, StringDecoder.getTag(""), owner.callback, 0); return; }

        try {
            if (dataKey.equals(keys[0])) {
                owner.callback.onSuccess(json.getString(resultKey));
                if (flag == 0) return;
            }
            if (typeKey.equals(keys[1])) {
                owner.callback.onSuccess(json.getJSONObject(dataKey).getString(resultKey));
                if (flag == 0) return;
            }

            JSONObject data = json.getJSONObject(dataKey);
            owner.callback.onSuccess(data.getJSONObject(typeKey).getString(resultKey));
        } catch (Exception e) {
            StringDecoder.logError(e, StringDecoder.getTag(""), owner.callback, 0);
        }
    }
}
