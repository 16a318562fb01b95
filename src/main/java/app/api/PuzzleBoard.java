/*
 * Runs a sliding-tile puzzle on a RelativeLayout. onTimeout slices sourceBitmap on whatever thread
 * runs it, then posts to the main-looper handler to inflate one tile per cell, fill tileOrder with
 * the identity order and shuffle. settleTask runs FlagResetTask after a move and submits only when
 * tileOrder reads 0, 1, 2 and so on again. Every server call goes through request.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.List;

import app.util.StringDecoder;

/**
 * Sliding-tile board of Imagepuzzle: LayoutListener sizes it, loadFromServer fetches the image,
 * ImagepuzzleBitmapCallback fits it and starts onTimeout (the slicing job), PuzzleShuffleTask
 * shuffles the tiles and starts the clock, TileClickListener moves them.
 */
public class PuzzleBoard extends RelativeLayout {
    // The board's own string table ([1], [2]: empty-tile colours, parsed by
    // ImagepuzzleBitmapCallback); no code fills it, so the entries stay null.
    public static String[] strings = new String[3];

    /**
     * The defaults give a 3 x 3 board; isBusy starts true.
     */
    public int boardWidth, boardHeight, tileWidth, tileHeight, columns = 3, rows = 3, bgColor, emptyIndex, timeLimit;
    public boolean squareTiles, isBusy = true, isPlaying, moving, ready;
    public String gameId, subtitleText;
    public Bitmap sourceBitmap;
    public Thread sliceThread;
    /**
     * Tied to the main looper so tile views are created on the UI thread even when slicing runs
     * elsewhere.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Entry i starts as i; settleTask treats the board as solved only when every entry equals its
     * position again.
     */
    public List<Integer> tileOrder = new ArrayList<>();
    public List<View> tileViews = new ArrayList<>();
    /**
     * Index 0 holds the whole image and the tiles follow, so the tile cut for cell i sits at index
     * i + 1.
     */
    public ArrayList<Bitmap> tileBitmaps = new ArrayList<>();
    public ImageView previewImage;
    public View loadingPanel;
    public ProgressBar progressBar;
    public CountDownTimer timer;
    public PuzzleBoardListener listener;

    public final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            new FlagResetTask(PuzzleBoard.this).run();
            for (int i = 0; i < tileOrder.size(); i++) {
                // Any cell out of order stops here, so submit runs only on a solved board.
                if (tileOrder.get(i) != i) return;
            }
            submit();
        }
    };

    // Cuts sourceBitmap into the preview and rows x columns tiles, then lays the tiles out.
    public final Runnable onTimeout = new Runnable() {
        @Override
        public void run() {
            tileBitmaps.add(sourceBitmap);
            for (int i = 0; i < rows * columns; i++) {
                // Cell i is column i % columns, row i / columns; on a 3 x 3 board cell 5 is cut at
                // (2 * tileWidth, 1 * tileHeight).
                tileBitmaps.add(Bitmap.createBitmap(sourceBitmap, (i % columns) * tileWidth, (i / columns) * tileHeight, tileWidth, tileHeight));
            }
            // Inflating and adding views must happen on the UI thread, so this part is posted to
            // the main-looper handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < rows * columns; i++) {
                        View tile = LayoutInflater.from(getContext()).inflate(R.layout.game_imagepuzzle_item, PuzzleBoard.this, false);
                        addView(tile, new LayoutParams(tileWidth, tileHeight));
                        // Tiles are placed by translation at their solved cell, not by layout
                        // margins.
                        tile.setX((i % columns) * tileWidth);
                        tile.setY((i / columns) * tileHeight);
                        tile.setOnClickListener(new TileClickListener(PuzzleBoard.this, i));
                        tileViews.add(tile);
                        // Each cell starts holding its own tile, and PuzzleShuffleTask then mixes
                        // them.
                        tileOrder.add(i);
                    }
                    // ready becomes true before the shuffle starts.
                    updateStatus(true);
                    new PuzzleShuffleTask(PuzzleBoard.this).run();
                }
            });
        }
    };

    public PuzzleBoard(Context context) {
        super(context);
    }

    private void request(String path, ResponseListener handler) {
        // The URL is the domain_name resource, then path, then gameId.
        String url = StringDecoder.builder(getContext().getString(R.string.domain_name)).append(path).append(gameId).toString();
        EncryptedPrefs.requestText(getContext(), url, DeviceIdHelper.getToken(getContext()), handler);
    }

    // The reply's "image" is loaded by Imagepuzzle.BitmapLoader; "time" (seconds) is the limit.
    public void loadFromServer() {
        // listener is cast to ResultCallback, so the object set as listener must implement it too.
        request(StatsReporter.stringTable[19], new JsonResponseHandler((ResultCallback) listener));
    }

    public void submit() {
        // Marked busy before the result request goes out.
        isBusy = true;
        request(StatsReporter.stringTable[25], new PuzzleResponseHandler(this));
    }

    public void updateStatus(boolean playing) {
        ready = playing;
    }

    // The score goes back to ImagepuzzleCat as the result code.
    public void addScore(int score) {
        ((Activity) getContext()).setResult(score);
    }
}
