package app.api;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringDecoder;

public final class JsonMapResponseHandler implements ResponseListener {

    public final ResultCallback listener;

    public static final String[] lookupStrings;

    static {
        // 解码字符串表
        String[] decoded = new String[3];
        int position = -1;
        char chunkLength = '\u0003';
        int count = 0;
        decoding:
        while (true) {
            int start = position + 1;
            char[] chars = StringDecoder.sliceChars(start, chunkLength, "", start);
            int length = chars.length;
            int index = 0;
            boolean pending = length <= 1;
            while (true) {
                if (pending) {
                    int keyIndex = index;
                    while (true) {
                        char value = chars[index];
                        int mod = keyIndex % 7;
                        chars[index] = (char) (value ^ (mod != 0
                                ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 15 : 121 : 2 : 69 : 112 : 124
                                : 28));
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = keyIndex;
                    pending = false;
                    continue;
                }
                if (length <= index) {
                    String s = StringDecoder.fromChars(chars);
                    int next = count + 1;
                    decoded[count] = s;
                    position = start + chunkLength;
                    if (position < 12) {
                        chunkLength = "".charAt(position);
                        count = next;
                        break;
                    }
                    lookupStrings = decoded;
                    break decoding;
                }
                pending = true;
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        listener.onFailure(statusCode, message);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(lookupStrings[1], response.getString(lookupStrings[0]));
            JSONArray items = response.getJSONArray(lookupStrings[2]);
            for (int i = 0; i < items.length(); i++) {
                map.put(String.valueOf(i), items.getString(i));
            }
            listener.onProfile(map);
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), listener, 0);
        }
    }

    public JsonMapResponseHandler(ResultCallback c) {
        listener = c;
    }
}
