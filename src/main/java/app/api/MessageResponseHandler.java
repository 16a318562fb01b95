package app.api;

import com.android.volley.Response;
import org.json.JSONObject;

import app.util.StringDecoder;

public final class MessageResponseHandler implements Response.Listener {
    public final ResultCallback callback;

    public MessageResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object obj) {
        String body = (String) obj;
        int debugFlag = StatsReporter.debugFlag;
        try {
            JSONObject json = new JSONObject(body);
            int code = json.getInt(strings[1]);
            String message = json.getString(strings[0]);
            try {
                if (code == 1) {
                    this.callback.onSuccess(message);
                    if (debugFlag == 0) return;
                }
                this.callback.onFailure(code, message);
                return;
            }
            catch (Exception e) {
                throw e;
            }
        }
        catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), this.callback, 0);
        }
    }

    public static final String[] strings;

    static {
        String[] table = new String[2];
        char len = '\u0007';
        int pos = -1;
        int count = 0;
        outer: while (true) {
            int start = pos + 1;
            char[] chars = StringDecoder.charsOf(start, len, "", start);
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
                        chars[index] = (char) (ch ^ (mod != 0
                                ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 52 : 95 : 102 : 42 : 99 : 122 : 111));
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
                    int nextCount = count + 1;
                    table[count] = value;
                    pos = start + len;
                    if (pos < 14) {
                        len = "".charAt(pos);
                        count = nextCount;
                        break;
                    }
                    strings = table;
                    break outer;
                }
                xorPending = 1;
            }
        }
    }
}
