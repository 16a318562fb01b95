/*
 * Holds the jigsaw pieces and sends the board's server requests. A static initializer fills keys,
 * whose entries serve as request paths, a form field name and a preference key. onButtonClicked
 * routes codes 1, 2 and 3 to loadScores, getHelp and submitScore. A piece counts as placed when
 * its state equals its pieceIndex. PieceDragListener.place sets that and submits once every piece
 * matches, and slideHintPiece animates one unplaced piece home. The reply handlers receive this
 * view.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.StringDecoder;
import app.games.listeners.GameStatsTracker;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Game view holding the pieces, their animation and the server requests for help and scores.
 */
@SuppressWarnings("all")
public class JigsawBoardView extends RelativeLayout {

    /**
     * Decoded request paths and keys.
     */
    public static final String[] keys;

    static {
        // Builds keys by walking a length-prefixed source: each segment is read, every char is
        // XOR-masked by its position, and the result goes into the next slot of decoded. The char
        // right after a segment gives the next segment's length.
        String[] decoded = new String[5];
        String source = "";
        int limit = 42;
        // Length of the first segment of the first source.
        char segment = '\u0012';
        int offset = -1;
        int count = 0;
        // phase -1 marks segments of the first source and phase 0 those of the second. The whole
        // loop ends only when a segment of the second source reaches that source's limit.
        outer: while (true) {
            int start = offset + 1;
            String part = source.substring(start, start + segment);
            int phase = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int length = chars.length;
                int pos = 0;
                int pending;
                // A segment of one char goes straight to masking. A longer one first fails the
                // length check, which then sets pending, so every char is still masked one per
                // pass.
                if (length <= 1) {
                    pending = 1;
                } else {
                    pending = 0;
                }
                while (true) {
                    if (pending != 0) {
                        int index = pos;
                        while (true) {
                            char ch = chars[pos];
                            // The mask repeats every 7 positions, so a char at position 8 (8 % 7 =
                            // 1) gets the same mask as the char at position 1.
                            int mod = index % 7;
                            chars[pos] = (char) (ch ^ (mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 19 : 57 : 51 : 109 : 72 : 74
                                    : 96));
                            index++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = index;
                        pending = 0;
                        continue;
                    }
                    // All chars are masked, so the segment is stored. The code then either reads
                    // the next length or moves on.
                    if (length <= pos) {
                        String value = StringDecoder.asString(chars);
                        int next;
                        int end;
                        if (phase != 0) {
                            next = count + 1;
                            decoded[count] = value;
                            offset = start + segment;
                            // The next length is read only while it lies before limit. Otherwise
                            // the first source is finished.
                            if (offset < limit) {
                                segment = source.charAt(offset);
                                count = next;
                                continue outer;
                            }
                            // Switches to the second source, with limit 26 and first length 21
                            // instead of 42 and 18. end = -1 makes its first segment start at 0.
                            source = "";
                            limit = 26;
                            segment = '\u0015';
                            end = -1;
                        } else {
                            next = count + 1;
                            decoded[count] = value;
                            end = start + segment;
                            // Once the next length position would reach limit, decoded (5 slots)
                            // is published as keys.
                            if (end >= limit) {
                                keys = decoded;
                                break outer;
                            }
                            segment = source.charAt(end);
                        }
                        count = next;
                        start = end + 1;
                        part = source.substring(start, start + segment);
                        phase = 0;
                        break;
                    }
                    pending = 1;
                }
            }
        }
    }

    public Bitmap selectedBitmap;
    public GameImageView hintPiece;
    public int rows, columns;
    /**
     * Every piece on the board, scanned in order by slideHintPiece and PieceDragListener.place.
     */
    public ArrayList<GameImageView> pieces;
    public int cellSize, spacing;
    public ArrayList<Bitmap> pieceBitmaps;
    public JigsawBoardViewListener listener;
    /**
     * Gates dragging in PieceDragListener.onTouch and help requests in getHelp.
     */
    public boolean ready;
    public int buttonType; // 1: request help, 2: load scores (see getHelp)
    /**
     * Once true, getHelp sends no further help request.
     */
    public boolean hintShown = false;
    public boolean restart = false;
    public String sessionToken;
    public String gameKey;
    /**
     * Concatenated with sessionToken as the input to the checksum in submitScore.
     */
    public String playerId;
    /**
     * Prefix of every request URL, followed by an entry of keys.
     */
    public String baseUrl;
    public boolean paused;
    public ImageView leftImage, rightImage;
    public int rowCount, columnCount, pieceWidth, pieceHeight, timeLimit, piecesPerSide;
    public ArrayList<Bitmap> bitmaps;
    public boolean stretch;
    public Bitmap image;
    public String title, subtitle;

    public JigsawBoardView(Context context) {
        super(context);
    }

    /**
     * Animates the hint piece and moves the first piece whose state matches it
     * to a random spot near the bottom, resetting the state of its matching pieces.
     *
     * @param view the game view holding the pieces.
     */
    public static void slideHintPiece(JigsawBoardView view) {

        // A missing hint piece, or one already home, is replaced by the first piece not yet home.
        // When every piece is home, nothing happens.
        if (view.hintPiece == null || view.hintPiece.pieceIndex == view.hintPiece.state) {
            ArrayList<GameImageView> unplaced = new ArrayList<>();
            for (GameImageView b : view.pieces) {
                if (b.pieceIndex != b.state)
                    unplaced.add(b);
            }
            if (unplaced.size() == 0)
                return;
            view.hintPiece = unplaced.get(0);
        }

        // The slide lasts 1 s. TileAnimationListener places the piece only when it ends.
        Animation animation = new TileSlideAnimation(view, view.hintPiece);
        Animation.AnimationListener animationListener = new TileAnimationListener(view, view.hintPiece);
        animation.setAnimationListener(animationListener);
        animation.setDuration(1000);
        view.hintPiece.startAnimation(animation);

        // Finds the first piece whose state equals the hint's pieceIndex and moves it aside.
        for (int i = 0; i < view.pieces.size(); i++) {
            GameImageView image = view.pieces.get(i);

            if (view.pieces.get(i).state != view.hintPiece.pieceIndex)
                continue;

            LayoutParams params = (LayoutParams) image.getLayoutParams();

            // Picks a random left margin from 0 to width - frameWidth - 1, so the piece stays
            // inside the board; width 1080 and frameWidth 200 give 0..879. Random.nextInt rejects
            // a bound of zero or less, so the board must be wider than the piece.
            params.leftMargin = new Random().nextInt(view.getWidth() - image.frameWidth);
            // Leaves the piece's bottom edge 270 px above the board's bottom edge.
            params.topMargin = view.getHeight() - image.frameHeight - 270;

            image.setLayoutParams(params);

            // Every piece sharing that pieceIndex gets state -1, which no pieceIndex in a placed
            // state holds.
            for (GameImageView g : view.pieces) {
                if (g.pieceIndex == image.pieceIndex)
                    g.state = -1;
            }

            break;
        }
        // Cleared so the next call chooses a fresh unplaced piece; the listener already holds its
        // own reference.
        view.hintPiece = null;
    }

    /**
     * Submit score to server (uses keys[2]).
     */
    public final void submitScore() {

        ((GameStatsTracker) listener).recordEvent(0);

        // Key for the checksum, stored under keys[4]; getString yields null when nothing was
        // saved.
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
        String key = p.getString(keys[4], null);

        // The checksum of playerId followed by sessionToken is Base64-encoded from its UTF-8 bytes
        // and sent as the form value named keys[1].
        String s = StringChecksum.encodeSum(key, this.playerId + "" + this.sessionToken, false);
        s = Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).replace("", "");


        HashMap<String, String> map = new HashMap<>();
        map.put(keys[1], s);

        // Posts to baseUrl + keys[2] with the device token. StatusResponseHandler gets the reply
        // together with this view.
        EncryptedPrefs.requestJson(getContext(), this.baseUrl + keys[2], map, DeviceIdHelper.getToken(getContext()), false, new StatusResponseHandler(this));
    }

    /**
     * Load scores from server using gameKey (uses keys[3]).
     */
    public final void loadScores() {
        // Only a restart records event 0 here, whereas submitScore records it on every call.
        if (this.restart)
            ((GameStatsTracker) listener).recordEvent(0);

        // The URL is baseUrl, then keys[3], then gameKey. GameResponseHandler receives the reply.
        EncryptedPrefs.requestText(getContext(), this.baseUrl + keys[3] + gameKey, DeviceIdHelper.getToken(getContext()), new GameResponseHandler(this));
    }

    /**
     * Button click handler: types have fixed meanings.
     *
     * @param type 1: load scores, 2: help, 3: submit score
     */
    public void onButtonClicked(int type) {
        if (type == 1) {
            loadScores();
        } else if (type == 2) {
            getHelp();
        } else if (type == 3) {
            submitScore();
        }
    }


    /**
     * buttonType 1 sends at most one help request per view, and only once ready; buttonType 2
     * loads scores, and any other value does nothing.
     */
    public void getHelp() {
        if (this.buttonType == 1) {
            if (!ready)
                return;
            if (this.hintShown)
                return;
            // Set before the request is sent, so later taps send nothing whatever the reply.
            this.hintShown = true;
            ((GameStatsTracker) listener).recordProgress(1);
            EncryptedPrefs.requestText(getContext(), this.baseUrl + keys[0], DeviceIdHelper.getToken(getContext()), new ToastResponseHandler(this));
        } else if (this.buttonType == 2) {
            loadScores();
        }
    }


    /**
     * Chooses what getHelp does; see buttonType.
     */
    public void setBtnType(int type) {
        this.buttonType = type;
    }

}
