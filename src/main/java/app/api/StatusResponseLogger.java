/*
 * Translates a JSON status reply into ResultCallback calls. The integer under the decoded key is
 * either reported as empty or passed on as text, and failures pass through unchanged.
 */
package app.api;

import org.json.JSONObject;

import app.util.StringDecoder;

public final class StatusResponseLogger implements ResponseListener {

    public final ResultCallback listener;

    public StatusResponseLogger(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int code, String message) {
        listener.onFailure(code, message);
    }

    @Override
    public void onResponse(JSONObject response) {
        final int mode = ControlFlags.value;
        try {
            final int status = response.getInt(key);
            // Status 10 calls onEmpty and stops when ControlFlags.value is 0. With any other flag
            // value it falls through, so the callback also gets onSuccess("10").
            if (status == 10) {
                listener.onEmpty();
                if (mode == 0) return;
            }
            listener.onSuccess(String.valueOf(status));
        } catch (Exception e) {
            // A missing key or a non-integer value lands here and is handed to
            // StringDecoder.reportError together with the callback.
            StringDecoder.reportError(e, StringDecoder.builder(""), listener, 0);
        }
    }

    public static final String key;

    static {
        // Each character is XOR-ed with a seven-value rotating mask.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        if (length <= 1 || length > pos) {
            // One character is handled per inner pass, and the mask cycles every seven positions.
            do {
                int next = pos;
                while (true) {
                    char ch = chars[pos];
                    int slot = next % 7;
                    chars[pos] = (char) (ch ^ (slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 33 : 44 : 98 : 116 : 78 : 122 : 10));
                    next++;
                    if (length != 0) {
                        break;
                    }
                    pos = length;
                }
                pos = next;
            } while (length > pos);
        }
        key = StringDecoder.fromChars(chars);
    }
}
