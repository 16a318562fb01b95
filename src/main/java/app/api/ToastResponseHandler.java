/*
 * Handles the JSON reply for a board hint. On success it updates the tracker state and slides a
 * hint piece. Otherwise it clears the board's hintShown flag and shows either a toast or the
 * offline view.
 */
package app.api;

import android.widget.Toast;

import org.json.JSONObject;

import app.util.StringDecoder;
import app.games.listeners.GameStatsTracker;

public class ToastResponseHandler implements ResponseListener {

    public final JigsawBoardView view;

    public ToastResponseHandler(JigsawBoardView view) {
        this.view = view;
    }

    @Override
    public void onFailure(int code, String message) {
        int mode = ControlFlags.value;
        // hintShown is cleared on every failure path before anything else runs.
        view.hintShown = false;

        // Code -9 shows the offline view and returns when ControlFlags.value is 0. Any other flag
        // value also runs the state update and the toast below.
        if (code == -9) {
            ((GameStatsTracker) view.listener).showOffline(2);
            if (mode == 0) {
                return;
            }
        }

        ((GameStatsTracker) view.listener).updateState(2);

        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(JSONObject response) {
        int mode = ControlFlags.value;
        try {
            final int status = response.getInt(key);
            // Status 10 clears hintShown and sets state 2 and then 0 instead of sliding a piece.
            // With a nonzero flag it continues on to the slide as well.
            if (status == 10) {
                view.hintShown = false;
                ((GameStatsTracker) view.listener).updateState(2);
                ((GameStatsTracker) view.listener).updateState(0);
                if (mode == 0) {
                    return;
                }
            }

            ((GameStatsTracker) view.listener).updateState(2);
            JigsawBoardView.slideHintPiece(view);
        } catch (Exception e) {
            // Parse failures clear hintShown, reset state 2 and toast the exception message, which
            // reads "null" when the message is null.
            view.hintShown = false;
            ((GameStatsTracker) view.listener).updateState(2);
            Toast.makeText(view.getContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public static final String key;

    static {
        // Each character is XOR-ed with a seven-value rotating mask.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        if (length <= 1 || length > pos) {
            do {
                int next = pos;
                while (true) {
                    char ch = chars[pos];
                    int slot = next % 7;
                    chars[pos] = (char) (ch ^ (slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 126 : 62 : 30 : 77 : 23 : 95 : 106));
                    next++;
                    if (length != 0) {
                        break;
                    }
                    pos = length;
                }
                pos = next;
            } while (length > pos);
        }
        key = StringDecoder.fromChars(chars);
    }
}
