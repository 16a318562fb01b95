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
		JSONObject v = (JSONObject) response;
		int flag = ControlFlags.value;
		try
		{
			if (trackPrefs)
			{
				SharedPreferences prefs = PreferenceManager
										  .getDefaultSharedPreferences(context.getApplicationContext());
				String x = prefs.getString(keys[0x4], null);
				String y = v.getString(keys[0x0]);
				String res = StringChecksum.decodeSum(x, y, false);
				v = new JSONObject(res);
			}
            if (v.has(keys[0x2]) && v.getInt(keys[0x3]) < 0x1) {
                handler.onFailure(v.getInt(keys[0x3]), v.getString(keys[1]));
            } else {
                handler.onResponse(v);
            }
		}
		catch (Exception e)
		{
			if (trackPrefs)
			{
				try
				{
					handler.onFailure(v.getInt(keys[0x3]), v.getString(keys[0x5]));
					return;
				}
				catch (Exception f)
				{
					handler.onFailure(0x0, "" + f.getMessage());
					if (flag == 0) {
						return;
					}
				}
			}
			handler.onFailure(0x0, "" + e.getMessage());
		}
	}
}
