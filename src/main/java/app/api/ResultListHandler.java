package app.api;

import app.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ResponseListener that converts a JSON response into
 * an ArrayList of HashMaps.
 */
public final class ResultListHandler implements ResponseListener {

    /**
     * Keys used when reading the response, decoded when the class loads.
     */
    public static final String[] keys;

    static {
        String[] decoded = new String[11];
        String source = "";
        int limit = 45;
        int offset = -1;
        char segment = '\u0002';
        int count = 0;
        outer: while (true) {
            int start = offset + 1;
            String part = source.substring(start, start + segment);
            int phase = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int length = chars.length;
                int pos = 0;
                int pending;
                if (length <= 1) {
                    pending = 1;
                } else {
                    pending = 0;
                }
                while (true) {
                    if (pending != 0) {
                        int index = pos;
                        while (true) {
                            char ch = chars[pos];
                            int mod = index % 7;
                            chars[pos] = (char) ((mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 55 : 33 : 53 : 90 : 46 : 51 : 63)
                                    ^ ch);
                            index++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = index;
                        pending = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String value = StringDecoder.asString(chars);
                        int next;
                        int end;
                        if (phase != 0) {
                            next = count + 1;
                            decoded[count] = value;
                            offset = start + segment;
                            if (offset < limit) {
                                segment = source.charAt(offset);
                                count = next;
                                continue outer;
                            }
                            source = "";
                            limit = 15;
                            end = -1;
                            segment = '\u0007';
                        } else {
                            next = count + 1;
                            decoded[count] = value;
                            end = start + segment;
                            if (end >= limit) {
                                keys = decoded;
                                break outer;
                            }
                            segment = source.charAt(end);
                        }
                        count = next;
                        start = end + 1;
                        part = source.substring(start, start + segment);
                        phase = 0;
                        break;
                    }
                    pending = 1;
                }
            }
        }
    }

    public final ResultCallback callback;

    public ResultListHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject res) {
        try {
            ArrayList<HashMap<String, String>> list = new ArrayList<>();

            // First entry built from top-level fields
            HashMap<String, String> leader = new HashMap<>();
            leader.put(keys[7], res.getString(keys[3]));
            leader.put(keys[4], res.getString(keys[9]));
            list.add(leader);

            // Items array
            JSONArray items = res.getJSONArray(keys[10]);
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                HashMap<String, String> item = new HashMap<>();
                item.put(keys[5], o.getString(keys[0]));
                item.put(keys[1], o.getString(keys[6]));
                item.put(keys[8], o.getString(keys[2]));
                list.add(item);
            }

            callback.onList(list);

        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.prefix(""), this.callback, 0);
        }
    }

    @Override
    public void onFailure(int statusCode, String response) {
        // Forward failure to callback unchanged
        this.callback.onFailure(statusCode, response);
    }
}
