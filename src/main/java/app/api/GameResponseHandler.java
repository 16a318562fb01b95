/*
 * Applies a game server reply to a jigsaw board view. On success it copies title, subtitle, time
 * limit, pieces per side and level onto the view and its listener, starts loading the background
 * image into a GameLoadCallback, and sends a report. Failure code -9, which LoadErrorDispatcher
 * uses for transport errors, sets the listener state to 1. Any other failure shows a toast and
 * finishes the activity. The view's listener must be a GameStatsTracker and its context an
 * Activity.
 */
package app.api;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONObject;

import app.util.StringDecoder;
import lib.games.play.listeners.GameLoadCallback;
import app.games.listeners.GameStatsTracker;
import com.squareup.picasso.Picasso;

public class GameResponseHandler implements ResponseListener {
    public static final String[] STRINGS;

    public final JigsawBoardView owner;

    static {
        final String[] strings = new String[7];
        int count = 0;
        // Length-prefixed XOR-masked chunks; a second source follows once the first is used up
        String packed = "";
        int packedLength = 22;
        int chunkLength = 4;
        int start = 0;
        boolean lastSource = false;
        while (true) {
            final char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            int j = 0;
            do {
                final int k = j % 7;
                // Positions 0 to 6 of each chunk are masked with 46, 93, 116, 78, 7, 17 and 97.
                chars[j] = (char) ((k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 97 : 17 : 7 : 78 : 116 : 93 : 46)
                        ^ chars[j]);
                j++;
            } while (j < chars.length);
            strings[count++] = StringDecoder.intern(chars);
            final int next = start + chunkLength;
            if (next < packedLength) {
                chunkLength = packed.charAt(next);
                start = next + 1;
            } else if (!lastSource) {
                packed = "";
                packedLength = 7;
                chunkLength = 3;
                start = 0;
                lastSource = true;
            } else {
                break;
            }
        }
        STRINGS = strings;
    }

    public GameResponseHandler(JigsawBoardView owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message) {
        if (code == -9) {
            ((GameStatsTracker) owner.listener).setState(1);
        } else {
            Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
            ((Activity) owner.getContext()).finish();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int status = response.getInt(STRINGS[3]);
            // Status 10 resets the tracker phase and returns before any board field is read.
            if (status == 10) {
                ((GameStatsTracker) owner.listener).setPhase(0);
                return;
            }
            owner.title = response.getString(STRINGS[1]);
            owner.subtitle = response.getString(STRINGS[6]);
            // Numbers arrive as strings. A non-numeric value jumps to the catch block, leaving the
            // fields already assigned in place.
            owner.timeLimit = Integer.parseInt(response.getString(STRINGS[5]));
            owner.piecesPerSide = Integer.parseInt(response.getString(STRINGS[2]));
            int level = Integer.parseInt(response.getString(STRINGS[0]));
            ((GameStatsTracker) owner.listener).owner.level = level;
            String background = response.getString(STRINGS[4]);
            GameStatsTracker tracker = (GameStatsTracker) owner.listener;
            // The image loads asynchronously, so this returns before the callback runs.
            Picasso.get().load(background).into(new GameLoadCallback(tracker));
            // The report is sent only after every field has parsed and the image load has started.
            ReportClient.sendReport(owner.getContext(), owner.gameKey);
        } catch (Exception e) {
            Toast.makeText(owner.getContext(), StringDecoder.builder("").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
            ((Activity) owner.getContext()).finish();
        }
    }
}
