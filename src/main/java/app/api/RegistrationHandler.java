package app.api;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public final class RegistrationHandler implements ResponseListener {
	
    public static final String[] strings;
    public final Context context;
    public final String appId;
    public final ResultCallback callback;

    // Decodes the string table used by this class.
    static {
	String[] decoded = new String[15];
	String encoded = "";
	int limit = 55;
	int position = -1;
	char chunkLength = '\u0002';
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
			    chars[index] = (char) ((keyIndex != 0
				    ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 124 : 17 : 92 : 1 : 115 : 22
				    : 101) ^ ch);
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
			    limit = 12;
			    next = -1;
			    chunkLength = '\u0005';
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

    public RegistrationHandler(Context context, String appId, ResultCallback callback) {
	this.context = context;
	this.appId = appId;
	this.callback = callback;
    }

    @Override
    public void onFailure(int errNumber, String errMsg) {
	this.callback.onFailure(errNumber, errMsg);
    }

    @Override
    public void onResponse(JSONObject response) {
		try {
		    HashMap<String, String> ad = new HashMap<>();
		    ad.put(strings[10], response.getString(""));
		    ad.put(strings[12], response.getString(""));
		    ad.put(strings[4], response.getString(strings[11]));
		    ad.put(strings[7], response.getString(strings[0]));
		    ad.put(strings[13], response.getString(strings[3]));
		    ad.put(strings[1], response.getString(strings[2]));
		    ad.put(strings[6], response.getString(strings[8]));
		    ad.put(strings[14], response.getString(strings[5]));
		    ad.put(strings[9], response.getString(""));
		    ReportClient.sendReport(this.context, this.appId);
		    this.callback.onProfile(ad);
		} catch (Exception e) {
		    this.callback.onFailure(0, "" + e.getMessage());
		}
    }
}
