/*
 * Turns a JSON response into one string result: the static block builds the lookup key once,
 * onResponse reads that field and passes it to the callback, and onFailure forwards errors
 * unchanged.
 */
package app.api;

import org.json.JSONObject;

import app.util.StringDecoder;

public final class StringResponseHandler implements ResponseListener {
    public static final String successKey;

    // Decodes the lookup key.
    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // Each char is XORed with a value picked by its position modulo 7, then passed through
        // StringDecoder.decode.
        do {
            int slot = i % 7;
            chars[i] = (char) (chars[i] ^ (slot != 0
                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 17 : 36 : 66 : 122 : 29 : 89 : 97));
            i++;
        } while (i < chars.length);
        successKey = StringDecoder.decode(chars);
    }

    public final ResultCallback callback;

    public StringResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int responseCode, String message) {
        callback.onFailure(responseCode, message);
    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            // A missing or non-string field throws, so the callback is reached through logError
            // instead of onSuccess.
            callback.onSuccess(json.getString(successKey));
        } catch (Exception e) {
            StringDecoder.logError(e, StringDecoder.getTag(""), callback, 0);
        }
    }
}
