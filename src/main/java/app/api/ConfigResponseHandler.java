/*
 * Turns a Volley JSON response into a success or failure call on a ResponseListener. With
 * trackPrefs set, a token from default shared preferences and one response field go to
 * StringChecksum.decodeSum, and the returned text is parsed as the JSON to judge. A response whose
 * code field is below 1 goes to onFailure; any other response goes whole to onResponse. Errors are
 * reported to the same listener.
 */
package app.api;

import com.android.volley.Response;
import app.util.StringDecoder;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONObject;

public final class ConfigResponseHandler implements Response.Listener {

	public static final String[] keys;

	public final boolean trackPrefs;

	public final Context context;

	public final ResponseListener handler;

	static {
		// Keys are stored as length-prefixed, XOR-masked segments spread over two strings
		String[] decoded = new String[0x6];
		String packed = "";
		int packedLength = 26;
		char segmentLength = 4;
		int start = 0;
		int count = 0;
		boolean lastPart = false;
		while (true) {
			// Each segment's length is the character just after the previous segment, so segments
			// decode in order through the first string and then through the second.
			char[] chars = packed.substring(start, start + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 100;
						break;
					case 1:
						mask = 3;
						break;
					case 2:
						mask = 84;
						break;
					case 3:
						mask = 99;
						break;
					case 4:
						mask = 45;
						break;
					case 5:
						mask = 94;
						break;
					default:
						mask = 47;
				}
				chars[index] = (char) (chars[index] ^ mask);
				index++;
			} while (index < chars.length);
			decoded[count++] = StringDecoder.fromChars(chars);
			int end = start + segmentLength;
			if (end < packedLength) {
				segmentLength = packed.charAt(end);
				start = end + 1;
			} else if (!lastPart) {
				packed = "";
				packedLength = 12;
				segmentLength = 4;
				start = 0;
				lastPart = true;
			} else {
				break;
			}
		}
		keys = decoded;
	}

	public ConfigResponseHandler(boolean trackPrefs, Context context, ResponseListener listener) {

		this.trackPrefs = trackPrefs;
		this.context = context;
		this.handler = listener;
	}

	@Override
	public void onResponse(Object response) {
		JSONObject json = (JSONObject) response;
		int flag = ControlFlags.value;
		try
		{
			if (trackPrefs)
			{
				SharedPreferences prefs = PreferenceManager
										  .getDefaultSharedPreferences(context.getApplicationContext());
				String token = prefs.getString(keys[0x4], null);
				String payload = json.getString(keys[0x0]);
				String res = StringChecksum.decodeSum(token, payload, false);
				json = new JSONObject(res);
			}
            // A code of 0 or any negative code counts as an error; a missing code field throws and
            // is handled by the catch block.
            if (json.has(keys[0x2]) && json.getInt(keys[0x3]) < 0x1) {
                handler.onFailure(json.getInt(keys[0x3]), json.getString(keys[1]));
            } else {
                handler.onResponse(json);
            }
		}
		catch (Exception e)
		{
			if (trackPrefs)
			{
				try
				{
					// When trackPrefs is set, the code and message carried in the JSON are
					// reported first; if those fields are absent, the inner exception's message is
					// reported with code 0.
					handler.onFailure(json.getInt(keys[0x3]), json.getString(keys[0x5]));
					return;
				}
				catch (Exception inner)
				{
					handler.onFailure(0x0, "" + inner.getMessage());
					if (flag == 0) {
						return;
					}
				}
			}
			handler.onFailure(0x0, "" + e.getMessage());
		}
	}
}
