package app.api;

import android.widget.Toast;

import org.json.JSONObject;

import app.util.StringDecoder;
import app.games.listeners.GameStatsTracker;

public class StatusResponseHandler implements ResponseListener {

    public final JigsawBoardView view;

    public StatusResponseHandler(JigsawBoardView view) {
        this.view = view;
    }

    @Override
    public void onFailure(int code, String message) {
        int mode = ControlFlags.value;

        if (code == -9) {
            ((GameStatsTracker) view.listener).showOffline(3);
            if (mode == 0) return;
        }

        ((GameStatsTracker) view.listener).hideProgress(2);
        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(JSONObject response) {
        int mode = ControlFlags.value;

        try {
            final int status = response.getInt(keys[2]);
            if (status == 1) {
                ((GameStatsTracker) view.listener).hideProgress(2);
                ((GameStatsTracker) view.listener).showValue(Integer.parseInt(response.getString(keys[0])));
                if (mode == 0) return;
            }
            ((GameStatsTracker) view.listener).hideProgress(2);
            Toast.makeText(view.getContext(), keys[1], Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            ((GameStatsTracker) view.listener).hideProgress(2);
            Toast.makeText(view.getContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public static final String[] keys;

    static {
        // Cuts the packed text into parts and XOR-decodes each one.
        String[] decoded = new String[3];
        char partLength = '\u0007';
        int offset = -1;
        int count = 0;
        decode: while (true) {
            int start = offset + 1;
            char[] chars = StringDecoder.sliceChars(start, partLength, "", start);
            int length = chars.length;
            int pos = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int next = pos;
                    while (true) {
                        char ch = chars[pos];
                        int slot = next % 7;
                        chars[pos] = (char) (ch ^ (slot != 0
                                ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 64 : 69 : 17 : 62 : 78 : 91 : 89));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = StringDecoder.fromChars(chars);
                    int nextCount = count + 1;
                    decoded[count] = value;
                    offset = start + partLength;
                    if (offset < 28) {
                        partLength = "".charAt(offset);
                        count = nextCount;
                        break;
                    }
                    keys = decoded;
                    break decode;
                }
                pending = 1;
            }
        }
    }
}
