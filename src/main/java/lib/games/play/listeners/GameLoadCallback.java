/*
 * Receives the downloaded jigsaw image from Picasso and puts it on the puzzle board of the
 * tracker's owner. On success it removes any pieces still on the board, stores the bitmap, sets
 * the row and column counts to the board's pieces per side, and queues a TileLayoutTask. On
 * failure it shows a toast and closes the owner screen.
 */
package lib.games.play.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.api.JigsawBoardView;
import app.api.GameImageView;
import app.api.TileLayoutTask;
import app.games.listeners.GameStatsTracker;

/**
 * Picasso target for the jigsaw level image: clears the last level's pieces and cuts the new ones.
 * The tracker keeps it, since Picasso holds targets weakly.
 */
public class GameLoadCallback implements Target {
    public final GameStatsTracker tracker;

    public GameLoadCallback(GameStatsTracker tracker) {
        this.tracker = tracker;
        tracker.loadCallback = this;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        JigsawBoardView view = tracker.owner.puzzleView;
        if (view.pieces != null) {
            for (GameImageView piece : view.pieces) view.removeView(piece);
        }
        view.image = bitmap;
        view.rowCount = view.piecesPerSide;
        view.columnCount = view.piecesPerSide;
        // The layout is posted so it runs after the current message. The width is read now, so it
        // is 0 if the board has not been laid out yet.
        view.post(new TileLayoutTask(view, view.getWidth()));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        Toast.makeText(tracker.owner, "Image failed to load!", Toast.LENGTH_LONG).show();
        tracker.owner.finish();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
