package app.api;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import app.util.StringDecoder;

public final class UserInfoResponseHandler implements ResponseListener {
    public final String userId;
    public final Context context;
    public final ResultCallback callback;

    public UserInfoResponseHandler(Context context, String userId, ResultCallback callback) {
        this.context = context;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String message) {
        this.callback.onFailure(code, message);
    }

    @Override
    public void onResponse(JSONObject obj) {
        try {
            ReportClient.sendReport(context, userId);
            HashMap profile = new HashMap();
            String[] keys = UserInfoResponseHandler.strings;
            profile.put(keys[1], obj.getString(keys[3]));
            profile.put(keys[2], obj.getString(keys[0]));
            callback.onProfile(profile);
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), this.callback, 0);
        }
    }

    public static final String[] strings;

    static {
        String[] table = new String[4];
        int pos = -1;
        char len = '\u0004';
        int count = 0;
        outer: while (true) {
            int start = pos + 1;
            String chunk = "".substring(start, start + len);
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
                            chars[index] = (char) (ch ^ (mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 1 : 24 : 92 : 53 : 115 : 71 : 22));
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
                        int nextPos;
                        if (phase != 0) {
                            int nextCount = count + 1;
                            table[count] = value;
                            pos = start + len;
                            if (pos < 8) {
                                len = "".charAt(pos);
                                count = nextCount;
                                continue outer;
                            }
                            nextPos = -1;
                            count = nextCount;
                            len = '\u0004';
                        } else {
                            int nextCount = count + 1;
                            table[count] = value;
                            nextPos = start + len;
                            if (nextPos >= 8) {
                                strings = table;
                                break outer;
                            }
                            len = "".charAt(nextPos);
                            count = nextCount;
                        }
                        start = nextPos + 1;
                        chunk = "".substring(start, start + len);
                        phase = 0;
                        break;
                    }
                    xorPending = 1;
                }
            }
        }
    }
}
