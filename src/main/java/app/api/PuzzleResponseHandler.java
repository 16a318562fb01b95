package app.api;

import android.widget.Toast;

import com.syvatia.zed.games.Imagepuzzle.BoardHandler;

import common.game.action.tasks.ListenerAction;
import app.ui.UiUtils;

import org.json.JSONObject;

public class PuzzleResponseHandler implements ResponseListener {
	
    public static final String[] strings;
    public final PuzzleBoard view;

	// Decodes the string table used by this class.
	static {
		String[] decoded = new String[4];
		char chunkLength = '\u0007';
		String encoded = "";
		int limit = 21;
		int position = -1;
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
							int key;
							if (keyIndex != 0) {
								if (keyIndex != 1) {
									if (keyIndex != 2) {
										if (keyIndex == 3) {
											key = 12;
										} else if (keyIndex == 4) {
											key = 54;
										} else if (keyIndex == 5) {
											key = 10;
										} else {
											key = 96;
										}
									} else {
										key = 96;
									}
								} else {
									key = 17;
								}
							} else {
								key = 77;
							}
							chars[index] = (char) (ch ^ key);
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
						int next;
						if (phase != 0) {
							int nextCount = count + 1;
							decoded[count] = value;
							position = start + chunkLength;
							if (position < limit) {
								chunkLength = encoded.charAt(position);
								count = nextCount;
								continue decode;
							}
							limit = 14;
							next = -1;
							encoded = "";
							count = nextCount;
							chunkLength = '\u0006';
						} else {
							int nextCount = count + 1;
							decoded[count] = value;
							next = start + chunkLength;
							if (next >= limit) {
								strings = decoded;
								break decode;
							}
							chunkLength = encoded.charAt(next);
							count = nextCount;
						}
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

    public PuzzleResponseHandler(PuzzleBoard view) {
	this.view = view;
    }

    @Override
    public void onResponse(JSONObject response) {
		int flag = ControlFlags.value;
		Exception e;
		try {
			if (response.getInt(strings[2]) == 1) {
				view.isPlaying = false;
				((BoardHandler) view.listener).outer.gameActive = false;
				if (view.timer != null) {
					view.timer.cancel();
				}
				String message = response.getString(strings[3]);
				((BoardHandler) view.listener).onResult(1, message);
				view.addScore(Integer.parseInt(response.getString(strings[0])));
				view.updateStatus(false);
				// With the flow flag set, the failure toast below is shown as well.
				if (flag == 0) {
					return;
				}
			}
			view.isPlaying = false;
			((BoardHandler) view.listener).outer.gameActive = false;
			if (view.timer != null) {
				view.timer.cancel();
			}
			Toast.makeText(view.getContext(), strings[1], Toast.LENGTH_LONG).show();
			view.updateStatus(false);
			return;
		} catch (Exception caught) {
			e = caught;
		}
			view.isPlaying = false;
			((BoardHandler) view.listener).outer.gameActive = false;
			if (view.timer != null) {
				view.timer.cancel();
			}
			Toast.makeText(view.getContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
			view.updateStatus(false);
    }

    @Override
    public void onFailure(int errNumber, String errMsg) {
	int flag = ControlFlags.value;
	if (errNumber == -9) {
	    BoardHandler game = (BoardHandler) view.listener;
	    game.outer.dialog = UiUtils.showDialog(game.outer.dialog, game.outer, new ListenerAction(game, 2));
	    if (flag == 0) {
		return;
	    }
	}
	view.isPlaying = false;
	((BoardHandler) view.listener).outer.gameActive = false;
	if (view.timer != null) {
	    view.timer.cancel();
	}
	Toast.makeText(view.getContext(), errMsg, Toast.LENGTH_LONG).show();
	view.updateStatus(false);
    }
}
