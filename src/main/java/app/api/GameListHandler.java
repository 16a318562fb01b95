package app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringDecoder;

public final class GameListHandler implements ResponseListener {

    public static final String[] keys;

    // Decodes the lookup keys from two encoded blocks of length-prefixed parts.
    static {
        String[] decoded = new String[14];
        String encoded = "";
        int end = 76;
        int pos = -1;
        char length = '\u0002';
        int count = 0;
        boolean lastBlock = false;
        while (true) {
            int start = pos + 1;
            char[] chars = encoded.substring(start, start + length).toCharArray();
            int i = 0;
            do {
                int slot = i % 7;
                chars[i] = (char) ((slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 19 : 77 : 109 : 14 : 30 : 13
                        : 33) ^ chars[i]);
                i++;
            } while (i < chars.length);
            decoded[count++] = StringDecoder.decode(chars);
            pos = start + length;
            if (pos < end) {
                length = encoded.charAt(pos);
            } else if (!lastBlock) {
                lastBlock = true;
                encoded = "";
                end = 10;
                pos = -1;
                length = '\u0006';
            } else {
                break;
            }
        }
        keys = decoded;
    }

    public final Context context;
    public final String sessionKey;
    public final ResultCallback callback;

    public GameListHandler(Context context, String sessionKey, ResultCallback callback) {
        this.context = context;
        this.sessionKey = sessionKey;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject json) {
        int flag = StatsReporter.debugFlag;
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

            String signKey = keys[5];
            if (!pref.getString(keys[6], "").equals(signKey)) {
                pref.edit().putString(keys[13], keys[8]).apply();
            }
            ReportClient.sendReport(context, sessionKey);

            JSONArray joined = json.getJSONArray(keys[2]);
            JSONArray games = json.getJSONArray(keys[12]);

            GameCache.games = new ArrayList<>();
            for (int i = 0; i < games.length(); i++) {
                JSONObject game = games.getJSONObject(i);
                int id = game.getInt(keys[0]);
                boolean notJoined = true;
                int j = 0;
                // a non-zero flag checks only the first entry and the first game
                while (j < joined.length()) {
                    if (joined.getInt(j) == id) {
                        notJoined = false;
                        if (flag == 0) {
                            break;
                        }
                    }
                    j++;
                    if (flag != 0) {
                        break;
                    }
                }
                if (notJoined) {
                    HashMap<String, String> d = new HashMap<>();
                    d.put(keys[9], String.valueOf(id));
                    d.put(keys[3], game.optString(keys[1]));
                    d.put(keys[4], game.optString(keys[7]));
                    d.put(keys[10], game.optString(keys[11]));
                    GameCache.games.add(d);
                }
                if (flag != 0) {
                    break;
                }
            }
            callback.onList(GameCache.games);
        } catch (Exception e) {
            StringDecoder.logError(e, StringDecoder.getTag(""), callback, 0);
        }
    }

    @Override
    public void onFailure(int responseCode, String message) {
        callback.onFailure(responseCode, message);
    }
}
