package app.api;

import org.json.JSONObject;

import app.util.StringDecoder;

public final class JsonResultHandler implements ResponseListener {

    public static final String[] strings;
    public final ResultCallback listener;

    // Decodes the packed string table chunk by chunk
    static {
        String[] decoded = new String[2];
        char chunkLength = '\u0007';
        int pos = -1;
        int count = 0;
        outer: while (true) {
            int start = pos + 1;
            char[] chars = StringDecoder.slice(start, chunkLength, "", start);
            int length = chars.length;
            int index = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int keyIndex = index;
                    while (true) {
                        char ch = chars[index];
                        int slot = keyIndex % 7;
                        chars[index] = (char) (ch ^ (slot != 0
                                ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 115 : 89 : 81 : 97 : 82 : 94 : 26));
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = keyIndex;
                    pending = 0;
                    continue;
                }
                if (length <= index) {
                    String value = StringDecoder.fromChars(chars);
                    int nextCount = count + 1;
                    decoded[count] = value;
                    pos = start + chunkLength;
                    if (pos < 14) {
                        chunkLength = "".charAt(pos);
                        count = nextCount;
                        break;
                    }
                    strings = decoded;
                    break outer;
                }
                pending = 1;
            }
        }
    }

    public JsonResultHandler(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        listener.onFailure(statusCode, message);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getInt(strings[1]) == 1) {
                listener.onSuccess(response.getString(strings[0]));
            } else {
                listener.onFailure(response.getInt(strings[1]), response.getString(strings[0]));
            }
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), listener, 0);
        }
    }
}
