package app.api;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.mintsoft.mintlib.HtmlGame;

import app.util.StringDecoder;

public final class HtmlGameListHandler implements ResponseListener {
    public static final String[] keys;

    // Decodes the lookup keys from two encoded blocks of length-prefixed parts.
    static {
        String[] decoded = new String[12];
        String encoded = "";
        int end = 51;
        int pos = -1;
        char length = '\u0004';
        int count = 0;
        boolean lastBlock = false;
        while (true) {
            int start = pos + 1;
            char[] chars = encoded.substring(start, start + length).toCharArray();
            int i = 0;
            do {
                int slot = i % 7;
                chars[i] = (char) (chars[i] ^ (slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 1 : 10 : 108 : 61 : 100 : 40
                        : 55));
                i++;
            } while (i < chars.length);
            decoded[count++] = StringDecoder.decode(chars);
            pos = start + length;
            if (pos < end) {
                length = encoded.charAt(pos);
            } else if (!lastBlock) {
                lastBlock = true;
                encoded = "";
                end = 16;
                pos = -1;
                length = '\u000b';
            } else {
                break;
            }
        }
        keys = decoded;
    }

    public final ResultCallback callback;

    public HtmlGameListHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int responseCode, String message) {
        callback.onFailure(responseCode, message);
    }

    @Override
    public void onResponse(JSONObject json) {
        int flag = StatsReporter.debugFlag;
        try {
            HtmlGame.sourceText = json.getString(keys[7]);

            JSONArray games = json.getJSONArray(keys[11]);
            ArrayList<HashMap<String, String>> results = new ArrayList<>();
            for (int i = 0; i < games.length(); i++) {
                JSONObject g = games.getJSONObject(i);
                HashMap<String, String> d = new HashMap<>();
                d.put(keys[0], g.getString(keys[9]));
                d.put(keys[5], g.getString(keys[3]));
                d.put(keys[4], g.getString(keys[1]));
                d.put(keys[8], g.getString(keys[10]));
                d.put(keys[2], g.getString(keys[6]));
                results.add(d);
                // a non-zero flag stops after the first game
                if (flag != 0) {
                    break;
                }
            }
            callback.onList(results);
        } catch (Exception e) {
            StringDecoder.logError(e, StringDecoder.getTag(""), callback, 0);
        }
    }
}
