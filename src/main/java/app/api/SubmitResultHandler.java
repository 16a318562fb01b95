/*
 * Turns a JSON submit reply into ResultCallback calls. Status 1 calls onSuccess with the message
 * from keys[1]. Status 2 calls onFailure with a code read from keys[2], and any other status calls
 * nothing. A missing or mistyped field goes through StringDecoder.reportError instead, and
 * transport failures pass straight to onFailure.
 */
package app.api;

import app.util.StringDecoder;

import org.json.JSONObject;

public final class SubmitResultHandler implements ResponseListener {

    public static final String[] keys;

    public final ResultCallback listener;

    static {
        // Keys are stored as length-prefixed, XOR-masked segments
        String[] decoded = new String[0x3];
        // Length of the first segment; each later length is the char right after the previous
        // segment.
        char segmentLength = 6;
        int start = 0;
        int count = 0;
        while (true) {
            char[] chars = StringDecoder.sliceChars(start, segmentLength, "", start);
            int index = 0;
            do {
                int mask;
                // The mask repeats every 7 chars by position, so chars 0 and 7 share a mask.
                switch (index % 7) {
                    case 0:
                        mask = 112;
                        break;
                    case 1:
                        mask = 122;
                        break;
                    case 2:
                        mask = 99;
                        break;
                    case 3:
                        mask = 65;
                        break;
                    case 4:
                        mask = 80;
                        break;
                    case 5:
                        mask = 37;
                        break;
                    default:
                        mask = 59;
                }
                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < chars.length);
            decoded[count++] = StringDecoder.fromChars(chars);
            int end = start + segmentLength;
            // Decoding stops once a segment ends at or past position 21, after filling the three
            // slots.
            if (end >= 21) {
                break;
            }
            segmentLength = "".charAt(end);
            start = end + 1;
        }
        keys = decoded;
    }

    public SubmitResultHandler(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject object) {
        int status;
        String message;
        // Both fields are read before any callback, so a reply lacking either reaches reportError
        // and no callback.
        try {
            status = object.getInt(keys[0]);
            message = object.getString(keys[1]);
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), listener, 0x0);
            return;
        }
        try {
            if (status == 2) {
                // The failure code comes from keys[2], not from status. If that field is missing,
                // reportError runs instead.
                listener.onFailure(object.getInt(keys[2]), message);
            }
            if (status == 1) {
                listener.onSuccess(message);
            }
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), listener, 0x0);
        }
    }

    @Override
    public void onFailure(int code, String error) {
        listener.onFailure(code, error);
    }
}
