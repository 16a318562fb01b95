/*
 * Gets a puzzle board ready for play. It labels each tile and gives it a bitmap, shows the
 * preview, shuffles the tile order and moves the views to match, and records the empty slot. It
 * then reveals the board, hides the loading panel, clears the busy flag and starts a countdown
 * with one-second ticks.
 */
package app.api;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PuzzleShuffleTask implements Runnable {
    public final PuzzleBoard board;

    public PuzzleShuffleTask(PuzzleBoard board) {
        this.board = board;
    }

    @Override
    public void run() {
        List tileOrder = board.tileOrder;
        List<View> tileViews = board.tileViews;
        ArrayList<Bitmap> tileBitmaps = board.tileBitmaps;
        // Bitmap 0 is the preview, so each tile shows the bitmap after its position
        int position = 0;
        while (position < tileOrder.size()) {
            // tileBitmaps must hold one more entry than tileOrder, because tile n shows bitmap n +
            // 1.
            View view = tileViews.get((Integer) tileOrder.get(position));
            ((TextView) view.findViewById(R.id.game_imagepuzzle_item_text)).setText(String.valueOf(position));
            ImageView image = (ImageView) view.findViewById(R.id.game_imagepuzzle_item_image);
            position++;
            image.setImageBitmap(tileBitmaps.get(position));
        }

        board.previewImage.setImageBitmap(board.tileBitmaps.get(0));

        Collections.shuffle(board.tileOrder);

        List<Float> tileXList = new ArrayList<>();
        List<Float> tileYList = new ArrayList<>();
        for (int i = 0; i < board.tileViews.size(); i++) {
            // All positions are read before any view moves. With order [2, 0, 1], view 0 takes the
            // position of view 1, because 0 sits at index 1.
            View view = board.tileViews.get(board.tileOrder.indexOf(i));
            tileXList.add(view.getX());
            tileYList.add(view.getY());
        }
        for (int i = 0; i < board.tileViews.size(); i++) {
            View view = board.tileViews.get(i);
            view.setX(tileXList.get(i));
            view.setY(tileYList.get(i));
        }

        // The empty slot is wherever tile 0 ended up after shuffling.
        board.emptyIndex = board.tileOrder.indexOf(0);
        board.setVisibility(View.VISIBLE);
        board.loadingPanel.setVisibility(View.GONE);

        board.isBusy = false;

        // Init countDown
        board.progressBar.setMax(board.timeLimit);
        board.progressBar.setProgress(board.timeLimit);
        // The timer is built from timeLimit with a 1000 ms interval, matching the progress bar
        // that was just filled to timeLimit.
        board.timer = new ProgressCountdownTimer(board, board.timeLimit, 1000L);
        board.timer.start();
    }
}
