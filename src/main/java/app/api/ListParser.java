package app.api;

import com.android.volley.Response;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.core.ApiSession;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListParser implements Response.Listener {
	
    public static final String[] strings;
    public final JSONObject params;
    public final ErrorReporter handler;

    // Decodes the string table used by this class.
    static {
	String[] decoded = new String[23];
	String encoded = "";
	int limit = 240;
	int position = -1;
	char chunkLength = '\u0006';
	int count = 0;
	decode: while (true) {
	    int start = position + 1;
	    String chunk = encoded.substring(start, start + chunkLength);
	    int phase = -1;
	    while (true) {
		char[] chars = chunk.toCharArray();
		int length = chars.length;
		int index = 0;
		int pending;
		if (length <= 1) {
		    pending = 1;
		} else {
		    pending = 0;
		}
		while (true) {
		    if (pending != 0) {
			int cursor = index;
			while (true) {
			    char ch = chars[index];
			    int keyIndex = cursor % 7;
			    chars[index] = (char) (ch ^ (keyIndex != 0
				    ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 69 : 67 : 6 : 94 : 19 : 24 : 103));
			    cursor++;
			    if (length != 0) {
				break;
			    }
			    index = length;
			}
			index = cursor;
			pending = 0;
			continue;
		    }
		    if (length <= index) {
			String value = new String(chars).intern();
			int nextCount;
			int next;
			if (phase != 0) {
			    nextCount = count + 1;
			    decoded[count] = value;
			    position = start + chunkLength;
			    if (position < limit) {
				chunkLength = encoded.charAt(position);
				count = nextCount;
				continue decode;
			    }
			    encoded = "";
			    limit = 15;
			    next = -1;
			    chunkLength = '\t';
			} else {
			    nextCount = count + 1;
			    decoded[count] = value;
			    next = start + chunkLength;
			    if (next >= limit) {
				strings = decoded;
				break decode;
			    }
			    chunkLength = encoded.charAt(next);
			}
			count = nextCount;
			start = next + 1;
			chunk = encoded.substring(start, start + chunkLength);
			phase = 0;
			break;
		    }
		    pending = 1;
		}
	    }
	}
    }

    public ListParser(JSONObject params, ErrorReporter handler) {
	this.params = params;
	this.handler = handler;
    }

    @Override
    public void onResponse(Object responseObj) {
		String response = (String) responseObj;
		int flag = ControlFlags.value;
		try {
			String listKey = params.getString(strings[3]);
			JSONArray parent;
			select: {
				if (listKey.equals(strings[8])) {
					parent = new JSONArray(response);
					if (flag == 0) {
						break select;
					}
				}
				JSONObject root = new JSONObject(response);
				if (!root.has(listKey)) {
					handler.report(strings[12]);
					return;
				}
				parent = root.getJSONArray(listKey);
				if (flag != 0) {
					handler.report(strings[12]);
					return;
				}
			}
			ArrayList<HashMap<String, String>> adList = new ArrayList<>();
			for (int i = 0; i < parent.length(); i++) {
				JSONObject ad = parent.getJSONObject(i);
				String id = ApiSession.readValue(ad, params.getString(strings[15]));
				if (!ApiSession.excludedIds.contains("" + id + "")) {
					HashMap<String, String> map = new HashMap<>();
					map.put(strings[20], id);
					map.put(strings[9], ApiSession.readValue(ad, params.getString(strings[10])));
					map.put(strings[18], ApiSession.readValue(ad, params.getString(strings[6])));
					map.put(strings[0], String.valueOf((int) (Float.parseFloat(ApiSession.readValue(ad, params.getString(strings[5]))) * ApiSession.rewardMultiplier)));
					map.put(strings[22], ApiSession.readValue(ad, params.getString(strings[17])));
					String side = ApiSession.readValue(ad, params.getString(strings[2]));
					if (!params.getString(strings[13]).equals(strings[14])) {
						side = side + params.getString(strings[16])
							.replace(strings[11], strings[1])
							.replace(strings[19], ApiSession.deviceValue)
							.replace(strings[7], ApiSession.keyValue)
							.replace(strings[21], ApiSession.regionValue);
					}
					map.put(strings[4], side);
					adList.add(map);
				}
				// With the flow flag set, only the first item is read.
				if (flag != 0) {
					break;
				}
			}
			handler.owner.callback.onList(adList);
		} catch (Exception e) {
			handler.report("" + e.getMessage());
		}
    }
}
