package app.api;

import org.json.JSONObject;

import app.util.StringDecoder;

/**
 * StatusJsonHandler is a ResponseListener that processes JSON responses
 * from a server. It extracts a statusCode and a message, and invokes
 * the appropriate callback.
 */
public final class StatusJsonHandler implements ResponseListener {
    public static final String[] lookupKeys;

    static {
        String[] keys = new String[2];
        char partLength = '\u0007';
        int offset = -1;
        int keyIndex = 0;
        decode: while (true) {
            int start = offset + 1;
            char[] chars = StringDecoder.sliceChars(start, partLength, "", start);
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
                                ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 93 : 98 : 110 : 49 : 68 : 62 : 79));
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
                    int nextKeyIndex = keyIndex + 1;
                    keys[keyIndex] = decoded;
                    offset = start + partLength;
                    if (offset < 14) {
                        partLength = "".charAt(offset);
                        keyIndex = nextKeyIndex;
                        break;
                    }
                    lookupKeys = keys;
                    break decode;
                }
                xorPending = 1;
            }
        }
    }

    public final ResultCallback listener;

    public StatusJsonHandler(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, String error) {
        listener.onFailure(statusCode, error);
    }

    @Override
    public void onResponse(final JSONObject response) {
        int guard = ControlFlags.value;

        try {
            int statusCode = response.getInt(lookupKeys[1]);
            String message = response.getString(lookupKeys[0]);

            try {
                if (statusCode == 2) {
                    listener.onFailure(statusCode, message);

                    if(guard == 0) {
                        return;
                    }
                }

                listener.onSuccess(message);
            } catch(Exception e) {
                throw e;
            }
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), this.listener, 0);
        }
    }
}
