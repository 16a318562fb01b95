/*
 * Handles the server's reply to a wheel request for a WheelView. A status of 1 passes the numeric
 * result to WheelView.applyResult and stores five string fields under other keys in
 * owner.resultData. A status of 10 shows the wheel's offers dialog, creating it on first use, and
 * any other status does nothing. Exceptions and failures cancel the owner's dialog and report the
 * error, either through the wheel callback or as a long Toast.
 */
package app.api;

import app.util.StringDecoder;
import app.ui.UiUtils;

import android.widget.Toast;

import com.syvatia.zed.games.Wheel;

import java.util.HashMap;

import org.json.JSONObject;

import app.games.listeners.WheelDialogCallback;

public class WheelResponseHandler implements ResponseListener {
	
	/**
	 * Twelve keys decoded at class load; the second string begins with a six-character segment.
	 */
	public static final String[] keys;
	
	public final WheelView owner;
	
	static {
		// Keys are stored as length-prefixed, XOR-masked segments spread over two strings
		String[] decoded = new String[0xc];
		String packed = "";
		int packedLength = 63;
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
						mask = 26;
						break;
					case 1:
						mask = 63;
						break;
					case 2:
						mask = 101;
						break;
					case 3:
						mask = 94;
						break;
					case 4:
						mask = 41;
						break;
					case 5:
						mask = 71;
						break;
					default:
						mask = 5;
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
				packedLength = 13;
				segmentLength = 6;
				start = 0;
				lastPart = true;
			} else {
				break;
			}
		}
		keys = decoded;
    }
	
	public WheelResponseHandler(WheelView owner) {
		
		this.owner = owner;
	}

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            int result = jsonObject.getInt(keys[0xb]);

            if (result == 0x1) {
                // The result arrives as a string and is parsed to an int, so a non-numeric value
                // throws and goes to the catch block before resultData is set.
                WheelView.applyResult(owner, Integer.parseInt(jsonObject.getString(keys[0x5])));
                HashMap<String, String> map = new HashMap<>();
                map.put(keys[0x2], jsonObject.getString(keys[0x3]));
                map.put(keys[0x6], jsonObject.getString(keys[0x8]));
                map.put(keys[0xa], jsonObject.getString(keys[0x1]));
                map.put(keys[0x7], jsonObject.getString(keys[0x9]));
                map.put(keys[0x0], jsonObject.getString(keys[0x4]));

                owner.resultData = map;
                return;
            }

            if (result == 0xa) {
                Wheel w = ((Wheel.WheelCallback) owner.callback).wheel;

                // The dialog is created once and kept on the wheel, so later replies with status
                // 10 reuse it.
                if (w.statusDialog == null) {
                    w.statusDialog = UiUtils.createOffersDialog(w, new WheelDialogCallback(w));
                }
                w.statusDialog.show();
            }
        } catch (Exception e) {
            owner.dialog.cancel();
            StringBuilder message = StringDecoder.builder("");
            message.append(e.getMessage());
            ((Wheel.WheelCallback) owner.callback).onFailure(0x0, message.toString());
        }
    }

    @Override
    public void onFailure(int code, String error) {
		// Cancelling the owner's dialog before the Toast mirrors the exception path, so both
		// failure routes close it.
		owner.dialog.cancel();
		Toast.makeText(((Wheel.WheelCallback) owner.callback).wheel, error, Toast.LENGTH_LONG).show();
	}
}
