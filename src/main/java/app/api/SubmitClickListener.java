/*
 * On click, closes the game's back dialog, shows the root container and sends a POST request. The
 * body has one field built by StringChecksum.encodeSum from a preference token and a string
 * joining the game id, player id, the next refresh time divided by 1000 and a stored device value.
 * The request is added to the shared RequestQueueProvider queue along with an
 * ActivityLaunchCallback and an ActivityTransitionListener, both built around this listener.
 */
package app.api;

import app.network.RequestQueueProvider;
import app.util.StringDecoder;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.mintsoft.mintlib.HtmlGame;

public class SubmitClickListener implements View.OnClickListener {
	
	public static final String[] keys;
	
	public final HtmlGame game;

	static {
		// Keys are stored as length-prefixed, XOR-masked segments
		String[] decoded = new String[0x2];
		char segmentLength = 4;
		int start = 0;
		int count = 0;
		while (true) {
			// Segments come from a single string, and each one is followed by a character giving
			// the next segment's length. Reading stops once a segment ends at position 27 or
			// later.
			char[] chars = StringDecoder.sliceChars(start, segmentLength, "", start);
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 4;
						break;
					case 2:
						mask = 84;
						break;
					case 3:
						mask = 118;
						break;
					case 4:
						mask = 29;
						break;
					case 5:
						mask = 99;
						break;
					default:
						mask = 100;
				}
				chars[index] = (char) (chars[index] ^ mask);
				index++;
			} while (index < chars.length);
			decoded[count++] = StringDecoder.fromChars(chars);
			int end = start + segmentLength;
			if (end >= 27) {
				break;
			}
			segmentLength = "".charAt(end);
			start = end + 1;
		}
		keys = decoded;
	}
	
	public SubmitClickListener(HtmlGame game) {
		this.game = game;
	}
	
	@Override
	public void onClick(View v) {
		int flag = ControlFlags.value;
		game.backDialog.dismiss();
		game.rootContainer.setVisibility(View.VISIBLE);
		
		SharedPreferences prefs = PreferenceManager
								  .getDefaultSharedPreferences(game.getApplicationContext());
		
		Map<String, String> params = new HashMap<String, String>();
		// The refresh time is integer-divided by 0x3e8 (1000) before it is joined, so for example
		// 5500 contributes 5.
		params.put("", StringChecksum.encodeSum(prefs.getString(keys[0x0], null),
								 "" + game.gameId + "" + game.playerId + "" + ConfigStore.getNextRefreshTime() / 0x3e8 + ""
								 + DeviceIdHelper.getStoredValue(game), false));
		
		JSONObject data = new JSONObject(params);
		
		JsonParamsRequest jsObjRequest = new JsonParamsRequest(this,
			Request.Method.POST, ReportClient.tag + keys[1], data,
			new ActivityLaunchCallback(this),
			new ActivityTransitionListener(this));
		
		// Add the request to the RequestQueue.
		RequestQueueProvider.getInstance(game.getApplicationContext()).add(jsObjRequest);

        // When ControlFlags.value is nonzero, each click flips ApiConfig.networkChecked.
        if (flag != 0) {
            ApiConfig.networkChecked = !ApiConfig.networkChecked;
        }
	}
}
