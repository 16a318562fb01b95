/*
 * Hosts a PuzzleBoard view for the category in the "id" extra. onCreate wires the board to its
 * preview image, loading panel and progress bar, and registers a global-layout listener that acts
 * once the board has a size. BoardHandler takes the board's replies: puzzle data sets the time
 * limit and subtitle and starts the image download through BitmapLoader, an empty reply opens the
 * offers dialog, a failure offers a retry or closes, and a result shows a message dialog.
 */
package com.syvatia.zed.games;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.syvatia.zed.R;

import java.util.HashMap;

import app.api.LayoutListener;
import app.api.PuzzleBoard;
import app.api.PuzzleBoardListener;
import app.api.ResultListenerAdapter;
import app.games.listeners.BackClickListener;
import app.games.listeners.DismissClickListener;
import app.games.listeners.ImagepuzzleBitmapCallback;
import app.games.listeners.ImagepuzzleOffersCallback;
import app.games.listeners.VisibilityToggleClickListener;
import app.ui.UiUtils;
import common.game.action.tasks.ListenerAction;

/**
 * Sliding-tile puzzle of one category (extra "id"). The score of a solved puzzle is the result
 * code.
 */
public class Imagepuzzle extends AppCompatActivity {
    public Dialog dialog, offersDialog;
    public PuzzleBoard board;
    public boolean hintShown = true, readyFlag, gameActive;
    public BitmapLoader bitmapLoader = new BitmapLoader();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game_imagepuzzle);
        RelativeLayout container = findViewById(R.id.game_imagepuzzle_board);
        board = new PuzzleBoard(this);
        // A missing "id" extra leaves gameId null.
        board.gameId = getIntent().getStringExtra("id");
        board.listener = new BoardHandler(container);
        board.previewImage = findViewById(R.id.game_imagepuzzle_preview);
        board.loadingPanel = findViewById(R.id.game_imagepuzzle_loading);
        board.progressBar = findViewById(R.id.game_imagepuzzle_progress);
        // The board is added invisible; nothing in onCreate makes it visible.
        board.setVisibility(View.INVISIBLE);
        container.addView(board, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The listener gets the board, because before layout the board's width and height are 0.
        board.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(board));
        board.previewImage.setOnClickListener(new VisibilityToggleClickListener(this, board.previewImage));
        findViewById(R.id.game_imagepuzzle_back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // timer is null if the puzzle never started, hence the check.
        if (board.timer != null) board.timer.cancel();
        super.onDestroy();
    }

    // Loads the puzzle image; keeps the Picasso target.
    public class BitmapLoader {
        public final Imagepuzzle imagepuzzle = Imagepuzzle.this;
        /**
         * Kept in a final field because Picasso holds a Target only weakly, so a target with no
         * other reference could be collected before the image arrives.
         */
        public final ImagepuzzleBitmapCallback callback = new ImagepuzzleBitmapCallback(this);

        public void load(String url) {
            Picasso.get().load(url).into(callback);
        }
    }

    /**
     * The board's listener: gets the puzzle ("image", "time" in seconds, "subtitle": the time-out
     * text) and the result of the solved puzzle.
     */
    public class BoardHandler extends ResultListenerAdapter implements PuzzleBoardListener {
        public final Imagepuzzle outer = Imagepuzzle.this;
        public final View container;

        public BoardHandler(View container) {
            this.container = container;
        }

        @Override
        public void onProfile(HashMap<String, String> map) {
            // Converts seconds to ms: a "time" of 90 gives 90000. A missing or non-numeric value
            // throws NumberFormatException here.
            board.timeLimit = Integer.parseInt(map.get("time")) * 1000;
            board.subtitleText = map.get("subtitle");
            bitmapLoader.load(map.get("image"));
        }

        @Override
        public void onEmpty() {
            // A new offers dialog is built on every empty reply, and the field keeps only the last
            // one.
            offersDialog = UiUtils.createOffersDialog(outer, new ImagepuzzleOffersCallback(outer));
            offersDialog.show();
        }

        @Override
        public void onFailure(int code, String message) {
            if (code == -9) {
                // On -9 the retry dialog reruns the request through ListenerAction with this
                // handler and the value 1; dialog is reused and reassigned.
                dialog = UiUtils.showRetryDialog(dialog, outer, new ListenerAction(this, 1));
                return;
            }
            // Any other failure shows a toast and closes the activity.
            Toast.makeText(outer, message, Toast.LENGTH_LONG).show();
            finish();
        }

        /**
         * code is not used here; only the message is shown, and the dialog's button goes to
         * DismissClickListener.
         */
        public void onResult(int code, String message) {
            dialog = UiUtils.messageDialog(outer, message, new DismissClickListener(outer), null);
            dialog.show();
        }
    }
}
