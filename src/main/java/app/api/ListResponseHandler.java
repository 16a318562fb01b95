/*
 * Turns a JSON response into a list of string maps for a ResultCallback. onResponse reads the
 * array stored under arrayKey, copies five string fields from each element into a HashMap, and
 * hands the whole list to onList. Any exception goes to StringDecoder.reportError with the same
 * listener, and onFailure is forwarded unchanged. arrayKey is built once in the static
 * initializer, before any instance handles a response.
 */
package app.api;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListResponseHandler implements ResponseListener {
    public final ResultCallback listener;

    public ListResponseHandler(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int code, String message) {
        listener.onFailure(code,message);
    }

    public static final String arrayKey;

    // Decodes the obfuscated array key.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int position = index;
                while (true) {
                    char ch = chars[index];
                    // Position modulo 7 picks one of seven XOR values, so the key pattern repeats
                    // every seven characters; position 8 uses the same value as position 1.
                    int key = position % 7;
                    chars[index] = (char) (ch ^ (key != 0
                            ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 122 : 51 : 108 : 99 : 40 : 112 : 30));
                    position++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = position;
            } while (length > index);
        }
        arrayKey = StringDecoder.fromChars(chars);
    }

    @Override
    public void onResponse(JSONObject response) {

        // When StatsReporter.debugFlag is nonzero, the loop stops after the first element, so at
        // most one item is delivered.
        int guard = StatsReporter.debugFlag;
        try {
            JSONArray jsonArray = response.getJSONArray(arrayKey);
            ArrayList<HashMap<String, String>> itemList = new ArrayList<>();

            for(int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HashMap<String, String> item = new HashMap<>();
                item.put("", jsonObject.getString(""));
                item.put("", jsonObject.getString(""));
                item.put("", jsonObject.getString(""));
                item.put("", jsonObject.getString(""));
                item.put("", jsonObject.getString(""));
                itemList.add(item);
                if(guard != 0) break;
            }
            // onList is reached only if every element parsed; a failure partway delivers no list,
            // only the error report.
            this.listener.onList(itemList);
        }
        catch(Exception ex) {

            StringDecoder.reportError(ex, StringDecoder.builder(""), listener, 0);

        }

    }
}
