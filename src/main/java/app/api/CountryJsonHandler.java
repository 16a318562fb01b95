package app.api;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import app.util.StringDecoder;

/*
 * Builds a profile map from a JSON response, including the display name
 * of the country code it contains.
 */
public final class CountryJsonHandler implements ResponseListener {
    public static final String[] lookupKeys;

    static {
        String[] keys = new String[12];
        String encoded = "";
        int limit = 49;
        int offset = -1;
        char partLength = '\u0004';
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
                                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 30 : 120 : 12 : 63 : 4 : 67 : 77));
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
                            if (offset < limit) {
                                partLength = encoded.charAt(offset);
                                keyIndex = nextKeyIndex;
                                continue decode;
                            }
                            encoded = "";
                            limit = 9;
                            end = -1;
                            partLength = '\u0006';
                        } else {
                            nextKeyIndex = keyIndex + 1;
                            keys[keyIndex] = decoded;
                            end = start + partLength;
                            if (end >= limit) {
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

    public CountryJsonHandler(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, String error) {
        listener.onFailure(statusCode, error);
    }

    @Override
    public void onResponse(final JSONObject response) {
        try {
            Locale locale = new Locale("", response.getString(lookupKeys[7]).toUpperCase());
            HashMap<String, String> details = new HashMap<>();
            details.put(lookupKeys[0], response.getString(lookupKeys[4]));
            details.put(lookupKeys[10], response.getString(lookupKeys[2]));
            details.put(lookupKeys[9], response.getString(lookupKeys[1]));
            details.put(lookupKeys[6], response.getString(lookupKeys[8]));
            details.put(lookupKeys[3], response.getString(lookupKeys[5]));
            details.put(lookupKeys[11], locale.getDisplayCountry());
            listener.onProfile(details);
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), this.listener, 0);
        }
    }
}
