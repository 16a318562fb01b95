package app.api;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringDecoder;

public final class PuzzleListHandler implements ResponseListener {
    public final ResultCallback callback;

    public PuzzleListHandler(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    public static final String[] keys;

    static {
        // Decodes two encoded sources chunk by chunk, XOR-ing each char with a rotating key
        String[] decoded = new String[7];
        String source = "";
        int limit = 30;
        int offset = -1;
        char chunkLength = '\u0007';
        int index = 0;
        boolean firstSource = true;
        while (true) {
            int start = offset + 1;
            char[] chars = source.substring(start, start + chunkLength).toCharArray();
            int pos = 0;
            do {
                int slot = pos % 7;
                chars[pos] = (char) (chars[pos] ^ (slot == 0 ? 59 : slot == 1 ? 29 : slot == 2 ? 55
                        : slot == 3 ? 38 : slot == 4 ? 119 : slot == 5 ? 4 : 24));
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
            limit = 13;
            offset = -1;
            chunkLength = '\u0007';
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
        int flag = StatsReporter.debugFlag;
        try {
            int status = response.getInt(keys[1]);
            try {
                if (status == 2) {
                    callback.onFailure(status, response.getString(keys[5]));
                    if (flag == 0) {
                        return;
                    }
                }
                if (status == 1) {
                    String firstValue = response.getString("");
                    String secondValue = response.getString(keys[4]);
                    HashMap<String, String> header = new HashMap<>();
                    header.put("", firstValue);
                    header.put("", secondValue);
                    callback.onProfile(header);
                    JSONArray items = response.getJSONArray("");
                    ArrayList<HashMap<String, String>> list = new ArrayList<>();
                    int index = 0;
                    while (index < items.length()) {
                        JSONObject item = items.getJSONObject(index);
                        HashMap<String, String> entry = new HashMap<>();
                        entry.put("", item.getString(keys[2]));
                        entry.put("", item.getString(keys[3]));
                        entry.put("", item.getString(keys[0]));
                        entry.put("", item.getString(keys[6]));
                        list.add(entry);
                        index++;
                        if (flag != 0) {
                            break;
                        }
                    }
                    callback.onList(list);
                }
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), callback, 0);
        }
    }
}
