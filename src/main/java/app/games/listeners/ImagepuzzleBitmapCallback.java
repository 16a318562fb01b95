/*
 * Turns a downloaded image into the puzzle board's source bitmap. The loaded bitmap is fitted to
 * boardWidth x boardHeight, a solid tile-sized block is painted over its top-left corner, and the
 * result is stored on the board before a new thread running board.onTimeout is started. A load
 * failure shows a toast and closes the Imagepuzzle activity.
 */
package app.games.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.syvatia.zed.games.Imagepuzzle;
import com.syvatia.zed.games.Imagepuzzle.BitmapLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.api.PuzzleBoard;
import app.api.StatsReporter;

public class ImagepuzzleBitmapCallback implements Target {
    private final BitmapLoader imagepuzzleOwner;

    public ImagepuzzleBitmapCallback(BitmapLoader imagepuzzleOwner) {
        this.imagepuzzleOwner = imagepuzzleOwner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Imagepuzzle imagepuzzle = this.imagepuzzleOwner.imagepuzzle;
        PuzzleBoard board = imagepuzzle.board;
        Bitmap finalBitmap;
        // The labeled block lets the squareTiles path leave early with its stretched bitmap; when
        // the flag test does not break out, execution falls into the center-crop path, which
        // overwrites finalBitmap.
        scaling:
        {
            int color;
            Bitmap bgIcon;
            // With squareTiles, the image is stretched to boardWidth x boardHeight without keeping its
            // aspect ratio, then a background tile is painted at the top-left.
            if (board.squareTiles) {
                finalBitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        board.boardWidth,
                        board.boardHeight,
                        true
                );
                Canvas canvas = new Canvas(finalBitmap);
                Bitmap background = Bitmap.createBitmap(
                        board.tileWidth,
                        board.tileHeight,
                        Bitmap.Config.ARGB_8888
                );
                color = board.bgColor;
                // A bgColor of 0 means no color was set, so a color parsed from PuzzleBoard's
                // string table is used instead.
                if (color == 0) {
                    color = Color.parseColor(PuzzleBoard.strings[1]);
                }
                background.eraseColor(color);
                canvas.drawBitmap(
                        background,
                        0.0F,
                        0.0F,
                        null
                );
                // The temporary tile bitmap is recycled right after drawing, because its pixels
                // are already painted into finalBitmap.
                background.recycle();
                if (StatsReporter.debugFlag == 0) {
                    break scaling;
                }
            }
            // Center-crop the source into the board size
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Taking the larger ratio makes the image cover the whole board and crops the excess.
            // Example: a 200x100 image on a 300x300 board gives ratios 1.5 and 3.0, so scale is
            // 3.0, the scaled size is 600x300, xOffset is -150 and yOffset is 0, cutting 150
            // pixels from each side.
            float scale = Math.max(
                    (float) board.boardWidth / (float) bitmapWidth,
                    (float) board.boardHeight / (float) bitmapHeight
            );
            float scaledWidth = scale * (float) bitmapWidth;
            float scaledHeight = scale * (float) bitmapHeight;
            int boardWidth = board.boardWidth;
            float xOffset = ((float) boardWidth - scaledWidth) / 2.0F;
            int boardHeight = board.boardHeight;
            float yOffset = ((float) boardHeight - scaledHeight) / 2.0F;
            RectF destination = new RectF(
                    xOffset,
                    yOffset,
                    scaledWidth + xOffset,
                    scaledHeight + yOffset
            );
            // The output takes the source bitmap's config, unlike the tile blocks, which are
            // always ARGB_8888.
            finalBitmap = Bitmap.createBitmap(
                    boardWidth,
                    boardHeight,
                    bitmap.getConfig()
            );
            Canvas canvas = new Canvas(finalBitmap);
            canvas.drawBitmap(
                    bitmap,
                    null,
                    destination,
                    null
            );
            bgIcon = Bitmap.createBitmap(
                    board.tileWidth,
                    board.tileHeight,
                    Bitmap.Config.ARGB_8888
            );
            // Uses the same zero fallback as the stretched path, but with a different entry of the
            // string table.
            color = board.bgColor;
            if (color == 0) {
                color = Color.parseColor(PuzzleBoard.strings[2]);
            }
            bgIcon.eraseColor(color);
            canvas.drawBitmap(
                    bgIcon,
                    0.0F,
                    0.0F,
                    null
            );
            bgIcon.recycle();
        }
        // The board field is set before the thread starts, so the code run by onTimeout sees the
        // finished bitmap.
        board.sourceBitmap = finalBitmap;
        board.sliceThread = new Thread(board.onTimeout);
        board.sliceThread.start();
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable placeholderDrawable) {
        Toast.makeText(
                this.imagepuzzleOwner.imagepuzzle,
                "Image failed to load!",
                Toast.LENGTH_LONG
        ).show();
        this.imagepuzzleOwner.imagepuzzle.finish();
    }
}
