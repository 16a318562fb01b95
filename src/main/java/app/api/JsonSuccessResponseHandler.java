package app.api;

import org.json.JSONObject;

import app.util.StringDecoder;

public final class JsonSuccessResponseHandler implements ResponseListener {

    public final ResultCallback listener;
    public static final String[] lookupStrings;

    static {
        // 解码字符串表
        String[] decoded = new String[2];
        int position = -1;
        char chunkLength = '\u0007';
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
                                ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 83 : 101 : 49 : 77 : 101 : 58
                                : 7));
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
                    if (position < 14) {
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
            if (response.getInt(lookupStrings[1]) == 1) {
                listener.onSuccess(response.getString(lookupStrings[0]));
            } else {
                listener.onFailure(response.getInt(lookupStrings[1]), response.getString(lookupStrings[0]));
            }
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), listener, 0);
        }
    }

    public JsonSuccessResponseHandler(ResultCallback c) {
        listener = c;
    }
}
