package app.api;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringDecoder;

public final class ListResponseHandler4 implements ResponseListener {
    public final ResultCallback callback;

    public ListResponseHandler4(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String message) {
        this.callback.onFailure(code, message);
    }

    @Override
    public void onResponse(JSONObject obj) {
        int debugFlag = StatsReporter.debugFlag;
        try {
            this.callback.onSuccess(obj.getString(strings[4]) + "" + obj.getString(strings[8]));
            JSONArray games = obj.getJSONArray(strings[5]);
            ArrayList list = new ArrayList();
            int i = 0;
            while (i < games.length()) {
                JSONObject item = games.getJSONObject(i);
                HashMap map = new HashMap();
                map.put(strings[1], item.optString(strings[0]));
                map.put(strings[10], item.optString(strings[16]));
                map.put(strings[13], item.optString(strings[15]));
                map.put(strings[9], item.optString(strings[3]));
                map.put(strings[11], item.optString(strings[12]));
                map.put(strings[14], item.optString(strings[2]));
                map.put(strings[7], item.optString(strings[6]));
                list.add(map);
                ++i;
                if (debugFlag != 0) break;
            }
            this.callback.onList(list);
            return;
        }
        catch (Exception exception) {
            StringDecoder.reportError(exception, StringDecoder.builder(""), this.callback, 0);
        }
    }

    public static final String[] strings;

    static {
        String[] table = new String[17];
        String packed = "";
        int limit = 70;
        int pos = -1;
        char len = '\u0002';
        int count = 0;
        outer: while (true) {
            int start = pos + 1;
            String chunk = packed.substring(start, start + len);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                int xorPending;
                if (length <= 1) {
                    xorPending = 1;
                } else {
                    xorPending = 0;
                }
                while (true) {
                    if (xorPending != 0) {
                        int k = index;
                        while (true) {
                            char ch = chars[index];
                            int mod = k % 7;
                            chars[index] = (char) ((mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 3 : 125 : 117 : 3 : 13 : 119
                                    : 35) ^ ch);
                            k++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = k;
                        xorPending = 0;
                        continue;
                    }
                    if (length <= index) {
                        String value = StringDecoder.fromChars(chars);
                        int nextCount;
                        int nextPos;
                        if (phase != 0) {
                            nextCount = count + 1;
                            table[count] = value;
                            pos = start + len;
                            if (pos < limit) {
                                len = packed.charAt(pos);
                                count = nextCount;
                                continue outer;
                            }
                            packed = "";
                            limit = 10;
                            nextPos = -1;
                            len = '\u0004';
                        } else {
                            nextCount = count + 1;
                            table[count] = value;
                            nextPos = start + len;
                            if (nextPos >= limit) {
                                strings = table;
                                break outer;
                            }
                            len = packed.charAt(nextPos);
                        }
                        count = nextCount;
                        start = nextPos + 1;
                        chunk = packed.substring(start, start + len);
                        phase = 0;
                        break;
                    }
                    xorPending = 1;
                }
            }
        }
    }
}
