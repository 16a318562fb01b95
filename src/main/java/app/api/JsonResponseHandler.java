/*
 * Sorts a JSON reply into one ResultCallback call by status. Status 1 sends a flat string map to
 * onProfile, 2 sends onFailure with the reply's code and message, and 10 calls onEmpty. Other
 * statuses produce no callback. Transport failures are passed on unchanged.
 */
package app.api;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringDecoder;

public final class JsonResponseHandler implements ResponseListener {
    public static final String[] STRINGS;

    public final ResultCallback listener;

    static {
        final String[] strings = new String[10];
        int count = 0;
        // Length-prefixed XOR-masked chunks; a second source follows once the first is used up
        String packed = "";
        int packedLength = 51;
        int chunkLength = 4;
        int start = 0;
        boolean lastSource = false;
        while (true) {
            final char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            int j = 0;
            do {
                final int k = j % 7;
                // Positions 0 to 6 of each chunk are masked with 121, 56, 33, 53, 75, 127 and 110.
                chars[j] = (char) ((k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 110 : 127 : 75 : 53 : 33 : 56
                        : 121) ^ chars[j]);
                j++;
            } while (j < chars.length);
            strings[count++] = StringDecoder.intern(chars);
            final int next = start + chunkLength;
            if (next < packedLength) {
                chunkLength = packed.charAt(next);
                start = next + 1;
            } else if (!lastSource) {
                packed = "";
                packedLength = 10;
                chunkLength = 5;
                start = 0;
                lastSource = true;
            } else {
                break;
            }
        }
        STRINGS = strings;
    }

    public JsonResponseHandler(final ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(final JSONObject response) {
        try {
            final int status = response.getInt(STRINGS[5]);
            if (status == 1) {
                final HashMap<String, String> map = new HashMap<>();
                map.put(STRINGS[7], response.getString(STRINGS[8]));
                map.put(STRINGS[9], response.getString(STRINGS[3]));
                map.put(STRINGS[6], response.getString(STRINGS[2]));
                JSONArray jsonArray = response.getJSONArray(STRINGS[0]);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Array items are stored under their index as text, "0", "1" and so on, next
                    // to the three named fields.
                    map.put(String.valueOf(i), jsonArray.getString(i));
                }
                listener.onProfile(map);
            } else if (status == 2) {
                listener.onFailure(response.getInt(STRINGS[4]), response.getString(STRINGS[1]));
            } else if (status == 10) {
                listener.onEmpty();
            }
        } catch (Exception e) {
            // Errors such as a missing field or a wrong type are handed to
            // StringDecoder.reportError together with the listener.
            StringDecoder.reportError(e, StringDecoder.builder(""), listener, 0);
        }
    }


    @Override
    public void onFailure(final int code, final String message) {
        listener.onFailure(code, message);
    }
}
