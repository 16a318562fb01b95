/*
 * Handles a JSON reply by checking its status field. On status 1 it copies string fields into a
 * map, adds a signed millisecond offset built from server time, a value from ConfigStore and the
 * local clock, and passes the map to onProfile. Any other status, a missing stored value or any
 * parse failure ends in a failure report instead. The static block fills the field-name table
 * once, at class load.
 */
package app.api;

import java.util.HashMap;

import org.json.JSONObject;

import app.util.StringDecoder;

/**
 * Reads the status of the response. On success builds a map that includes a time offset
 * computed from the server value, the stored value and the local clock, and passes it to
 * {@link ResultCallback#onProfile(HashMap)}; otherwise reports the status and message.
 */
public final class TokenResponseHandler implements ResponseListener {
    public final ResultCallback listener;

    /**
     * Assigned only at the very end of the static block, after every entry has been decoded.
     */
    public static final String[] strings;

    public TokenResponseHandler(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(final int code, final String message) {
        listener.onFailure(code, message);
    }

    @Override
    public void onResponse(final JSONObject raw) {
        try {
            // A missing or non-numeric status throws, and the outer catch reports it with code 0.
            final int status = raw.getInt(strings[3]);
            if (status == 1) {
                String cachedTs = ConfigStore.lookup(strings[0]);
                // The offset can't be computed without the stored value, so the call fails with
                // code 0 and a fixed message.
                if (cachedTs == null) {
                    listener.onFailure(0, strings[4]);
                    return;
                }

                HashMap<String, String> response = new HashMap<>();
                // A missing field is rethrown to the outer catch, so onProfile never gets a partly
                // filled map.
                try {
                    response.put(strings[5], raw.getString(strings[1]));
                    response.put("", raw.getString(""));
                    response.put("", raw.getString(""));
                } catch (Exception e) {
                    throw e;
                }
                // server time (seconds → ms) minus the stored value and the current local time
                long timeDiffMs = Long.parseLong(raw.getString("")) * 1000L -
                        Long.parseLong(cachedTs) -
                        System.currentTimeMillis();
                // Example: server value "1700" gives 1,700,000 ms; with stored "500" and a local
                // clock at 1,690,000 ms the offset is 9,500.
                response.put("", String.valueOf(timeDiffMs));
                response.put("", raw.getString(""));
                response.put("", raw.getString(""));
                response.put("", raw.getString(""));
                listener.onProfile(response);
            } else {
                // Any status other than 1 becomes the failure code, with the reply's message
                // field.
                listener.onFailure(status, raw.getString(strings[2]));
            }
        } catch (Exception e) {
            // Also catches NumberFormatException from parsing the server value or the stored
            // value.
            StringDecoder.reportError(e, StringDecoder.newMessage(""), listener, 0);
        }
    }

    // ---- String helpers ----

    static {
        // Decodes the XOR-encoded string table.
        String[] decoded = new String[6];
        String encoded = "";
        // limit ends the current source; chunkLength is the first entry's length, and each later
        // length is the char right after the previous entry.
        int limit = 27;
        char chunkLength = '\t';
        int position = -1;
        int count = 0;
        outer:
        while (true) {
            int start = position + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int stage = -1;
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
                        int keyIndex = index;
                        while (true) {
                            char ch = chars[index];
                            // Each char is XORed with one of seven keys picked by its index modulo
                            // 7, so index 7 reuses index 0's key.
                            int keySlot = keyIndex % 7;
                            chars[index] = (char) (ch ^ (keySlot != 0
                                    ? keySlot != 1 ? keySlot != 2 ? keySlot != 3 ? keySlot != 4 ? keySlot != 5 ? 36 : 109 : 13 : 50 : 67 : 61 : 7));
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = keyIndex;
                        xorPending = 0;
                        continue;
                    }
                    if (length <= index) {
                        String value = StringDecoder.fromChars(chars);
                        int nextCount;
                        int end;
                        // While stage is -1 the first source is read; when its position reaches
                        // limit, reading moves to a second source with limit 21 and first length
                        // 18.
                        if (stage != 0) {
                            nextCount = count + 1;
                            decoded[count] = value;
                            position = start + chunkLength;
                            if (position < limit) {
                                chunkLength = encoded.charAt(position);
                                count = nextCount;
                                continue outer;
                            }
                            encoded = "";
                            limit = 21;
                            chunkLength = '\u0012';
                            end = -1;
                        } else {
                            nextCount = count + 1;
                            decoded[count] = value;
                            end = start + chunkLength;
                            if (end >= limit) {
                                strings = decoded;
                                break outer;
                            }
                            chunkLength = encoded.charAt(end);
                        }
                        count = nextCount;
                        start = end + 1;
                        chunk = encoded.substring(start, start + chunkLength);
                        stage = 0;
                        break;
                    }
                    xorPending = 1;
                }
            }
        }
    }

}
