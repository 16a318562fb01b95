/*
 * Unpacks a list-style JSON response for a ResultCallback. It first reports two top-level string
 * fields, joined, through onSuccess. It then copies four fields of each object in one array into a
 * HashMap under other keys and hands the list to onList. A missing top-level field or array stops
 * processing and reports the exception with code 0, possibly after onSuccess has already run.
 */
package app.api;

import app.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListResponseHandler5 implements ResponseListener {
	
	/**
	 * Eleven keys decoded at class load; each map copies the value under key 4 into key 5, key 9
	 * into key 8, key 6 into key 10 and key 3 into key 7.
	 */
	public static final String[] keys;
	
	public final ResultCallback listener;
	
	static {
		// Keys are stored as length-prefixed, XOR-masked segments spread over two strings
		String[] decoded = new String[0xb];
		String packed = "";
		int packedLength = 51;
		char segmentLength = 4;
		int start = 0;
		int count = 0;
		boolean lastPart = false;
		while (true) {
			char[] chars = packed.substring(start, start + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 18;
						break;
					case 1:
						mask = 24;
						break;
					case 2:
						mask = 119;
						break;
					case 3:
						mask = 60;
						break;
					case 4:
						mask = 48;
						break;
					case 5:
						mask = 122;
						break;
					default:
						mask = 46;
				}
				chars[index] = (char) (mask ^ chars[index]);
				index++;
			} while (index < chars.length);
			decoded[count++] = StringDecoder.fromChars(chars);
			int end = start + segmentLength;
			if (end < packedLength) {
				segmentLength = packed.charAt(end);
				start = end + 1;
			} else if (!lastPart) {
				packed = "";
				packedLength = 10;
				// The second string starts with a five-character segment, while the first starts
				// with a four-character one.
				segmentLength = 5;
				start = 0;
				lastPart = true;
			} else {
				break;
			}
		}
		keys = decoded;
    }
	
	public ListResponseHandler5(ResultCallback listener) {
		this.listener = listener;
	}

    @Override
    public void onResponse(JSONObject jsonObject) {
        int flag = ControlFlags.value;
        try
        {
            this.listener.onSuccess(jsonObject.getString(keys[0x1]) + "" + jsonObject.getString(keys[0x0]));
            JSONArray jsonArray = jsonObject.getJSONArray(keys[0x2]);
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            for (int i = 0x0; i < jsonArray.length(); i++)
            {
                JSONObject object = jsonArray.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                // optString yields an empty string for an absent field, so an item missing a field
                // still produces a map with all four entries.
                map.put(keys[0x5], object.optString(keys[0x4]));
                map.put(keys[0x8], object.optString(keys[0x9]));
                map.put(keys[0xa], object.optString(keys[0x6]));
                map.put(keys[0x7], object.optString(keys[0x3]));
                list.add(map);
                // When ControlFlags.value is nonzero, only the first array item is added before
                // the list is delivered.
                if (flag != 0) {
                    break;
                }
            }
            this.listener.onList(list);
        }
        catch (Exception e)
        {
            StringBuilder message = StringDecoder.builder("");
            StringDecoder.reportError(e, message, this.listener, 0x0);
        }
    }

    @Override
    public void onFailure(int code, String error) {
		this.listener.onFailure(code, error);
	}
}
