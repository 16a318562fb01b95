package app.api;

import java.util.HashMap;

import app.util.StringDecoder;
import org.json.JSONObject;

/*
 * Copies two fields of a JSON response into a profile map.
 */
public final class PairJsonHandler implements ResponseListener {
    public static final String[] lookupKeys;

    static {
        String[] keys = new String[4];
        String encoded = "";
        char partLength = '\u0006';
        int offset = -1;
        int keyIndex = 0;
        decode: while (true) {
            int start = offset + 1;
            String part = encoded.substring(start, start + partLength);
            int pass = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int length = chars.length;
                int position = 0;
                int xorPending;
                if (length <= 1) {
                    xorPending = 1;
                } else {
                    xorPending = 0;
                }
                while (true) {
                    if (xorPending != 0) {
                        int counter = position;
                        while (true) {
                            char original = chars[position];
                            int slot = counter % 7;
                            chars[position] = (char) (original ^ (slot != 0
                                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 43 : 19 : 89 : 66 : 39 : 122
                                    : 61));
                            counter++;
                            if (length != 0) {
                                break;
                            }
                            position = length;
                        }
                        position = counter;
                        xorPending = 0;
                        continue;
                    }
                    if (length <= position) {
                        String decoded = StringDecoder.fromChars(chars);
                        int nextKeyIndex;
                        int end;
                        if (pass != 0) {
                            nextKeyIndex = keyIndex + 1;
                            keys[keyIndex] = decoded;
                            offset = start + partLength;
                            if (offset < 11) {
                                partLength = encoded.charAt(offset);
                                keyIndex = nextKeyIndex;
                                continue decode;
                            }
                            encoded = "";
                            partLength = '\u0004';
                            end = -1;
                        } else {
                            nextKeyIndex = keyIndex + 1;
                            keys[keyIndex] = decoded;
                            end = start + partLength;
                            if (end >= 11) {
                                lookupKeys = keys;
                                break decode;
                            }
                            partLength = encoded.charAt(end);
                        }
                        keyIndex = nextKeyIndex;
                        start = end + 1;
                        part = encoded.substring(start, start + partLength);
                        pass = 0;
                        break;
                    }
                    xorPending = 1;
                }
            }
        }
    }

    public final ResultCallback listener;

    public PairJsonHandler(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, String error) {
        listener.onFailure(statusCode, error);
    }

    @Override
    public void onResponse(final JSONObject response) {
        try {
            HashMap<String, String> details = new HashMap<>();

            details.put(lookupKeys[1], response.getString(lookupKeys[2]));
            details.put(lookupKeys[0], response.getString(lookupKeys[3]));
            listener.onProfile(details);
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), this.listener, 0);
        }
    }
}
