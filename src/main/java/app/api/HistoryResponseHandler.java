package app.api;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringDecoder;

/**
 * Turns each record of the response array into a map with a formatted date
 * and passes the list to {@link ResultCallback#onList(ArrayList)}.
 */
public final class HistoryResponseHandler implements ResponseListener {
    public final ResultCallback listener;

    public static final String[] strings;

    public HistoryResponseHandler(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(final int code, final String message) {
        listener.onFailure(code, message);
    }

    @Override
    public void onResponse(final JSONObject raw) {
        try {
            JSONArray records = raw.getJSONArray(strings[8]);
            ArrayList<HashMap<String, String>> result = new ArrayList<>();
            long localClockMs = Long.parseLong(ConfigStore.lookup(strings[0]));
            SimpleDateFormat dateFormat = new SimpleDateFormat(strings[2], Locale.getDefault());
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                HashMap<String, String> row = new HashMap<>();
                row.put(strings[1], record.getString(strings[5]));
                row.put(strings[3], record.getString(strings[6]));

                // record time (seconds → ms) shifted by the stored value
                long recordTimeMs = record.getLong(strings[4]) * 1000L - localClockMs;
                row.put(strings[7], dateFormat.format(Long.valueOf(recordTimeMs)));
                result.add(row);
            }
            listener.onList(result);
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.newMessage(""), listener, 0);
        }
    }

    static {
        // Decodes the XOR-encoded string table.
        char chunkLength = '\t';
        String[] decoded = new String[9];
        String encoded = "";
        int limit = 57;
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
                            int keySlot = keyIndex % 7;
                            chars[index] = (char) (ch ^ (keySlot != 0
                                    ? keySlot != 1 ? keySlot != 2 ? keySlot != 3 ? keySlot != 4 ? keySlot != 5 ? 12 : 92 : 85 : 31 : 16 : 127
                                    : 33));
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
                        int end;
                        if (stage != 0) {
                            int nextCount = count + 1;
                            decoded[count] = value;
                            position = start + chunkLength;
                            if (position < limit) {
                                chunkLength = encoded.charAt(position);
                                count = nextCount;
                                continue outer;
                            }
                            end = -1;
                            encoded = "";
                            count = nextCount;
                            chunkLength = '\u0004';
                            limit = 12;
                        } else {
                            int nextCount = count + 1;
                            decoded[count] = value;
                            end = chunkLength + start;
                            if (end >= limit) {
                                strings = decoded;
                                break outer;
                            }
                            chunkLength = encoded.charAt(end);
                            count = nextCount;
                        }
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
