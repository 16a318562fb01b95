package app.api;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import app.games.listeners.GameStatsTracker;

/**
 * TileLayoutTask is a Runnable that cuts the board's image into a grid of
 * tiles and lays them out inside the board.
 *
 * Each tile is a slice of the bitmap masked by a path with bumps on the
 * sides that face a neighbouring tile.
 *
 * It also shuffles the tile list so they appear in random order
 * and places them along the bottom of the board.
 */
public class TileLayoutTask implements Runnable {

    // reference to the custom View that displays the tiles
    public final JigsawBoardView board;

    // total width of the container (used to place tiles horizontally)
    public final int containerWidth;

    /**
     * Constructor for TileLayoutTask.
     *
     * @param board           The JigsawBoardView that holds the bitmap, sizing info, and the tile list.
     * @param containerWidth  The width of the parent container (in pixels), used for placing tiles.
     */
    public TileLayoutTask(JigsawBoardView board, int containerWidth) {
        this.board = board;
        this.containerWidth = containerWidth;
    }

    /**
     * Scales the original bitmap to the ImageView size,
     * crops it into a grid (“tiles”), masks each tile with a path that gives it bumps,
     * then adds these tiles as GameImageView instances into this board.
     */
    @Override
    public void run() {
        // Number of tiles vertically (rows) and horizontally (columns)
        int rows = board.rowCount;
        int cols = board.columnCount;
        // Local convenience variable for board access
        JigsawBoardView b = this.board;

        // Reset the storage list for tile views
        b.pieces = new ArrayList<>();
        // Reset the list of intermediate bitmap fragments
        int loopGuard = ControlFlags.value;
        if (b.bitmaps != null) {
            for (Bitmap x : b.bitmaps) {
                x.recycle();

                if (loopGuard != 0) {
                    break;
                }
            }
        }

        b.bitmaps = new ArrayList<>();
        // Hide the left-hand ImageView preview until we’re done
        b.leftImage.setVisibility(View.INVISIBLE);
        // === Rescale the source bitmap (image) to match the ImageView size (leftImage) ===

        Bitmap scaledBackground;

        // Get the target dimensions from the ImageView
        int targetWidth = b.leftImage.getWidth();
        int targetHeight = b.leftImage.getHeight();

        if (b.stretch) {
            // If you want a quick “fit to view” stretch (ignoring aspect ratio):
            scaledBackground = Bitmap.createScaledBitmap(b.image, targetWidth, targetHeight, true);
        } else {
            // Otherwise crop/scale to fill (centerCrop behavior):
            int origW = b.image.getWidth();
            int origH = b.image.getHeight();

            // Compute scale factors to cover the target entirely
            float scaleX = (float) targetWidth / origW;
            float scaleY = (float) targetHeight / origH;
            float scale = Math.max(scaleX, scaleY);

            // Calculate the scaled width/height
            float sw = origW * scale;
            float sh = origH * scale;

            // Center the crop by offsetting the draw origin
            float dx = (targetWidth - sw) / 2;
            float dy = (targetHeight - sh) / 2;

            // Define the destination rectangle for drawing
            RectF dst = new RectF(dx, dy, dx + sw, dy + sh);

            // Create a new empty bitmap of the target size
            scaledBackground = Bitmap.createBitmap(targetWidth, targetHeight, b.image.getConfig());

            // Draw the original (b.image) into this new bitmap,
            // scaled and positioned according to dst
            Canvas c = new Canvas(scaledBackground);
            c.drawBitmap(b.image, null, dst, null);
        }


        // Set the newly scaled “background” to the preview ImageView
        b.leftImage.setImageBitmap(scaledBackground);
        // === Compute the on-screen rectangle where the scaledBackground image is drawn ===
        int[] bounds = new int[4]; // {left, top, width, height}

        if (b.leftImage != null && b.leftImage.getDrawable() != null) {
            // Get the transformation matrix applied by ImageView (scale/translate)
            float[] vals = new float[9];
            b.leftImage.getImageMatrix().getValues(vals);

            // vals[Matrix.MSCALE_X] = horizontal scale, vals[Matrix.MSCALE_Y] = vertical scale
            float scaleX = vals[Matrix.MSCALE_X];
            float scaleY = vals[Matrix.MSCALE_Y];

            Drawable d = b.leftImage.getDrawable();
            int drawableW = d.getIntrinsicWidth();
            int drawableH = d.getIntrinsicHeight();

            // Compute how big the drawables actually appear after scaling
            int dispW = Math.round(drawableW * scaleX);
            int dispH = Math.round(drawableH * scaleY);

            // Calculate margins if the image is centered inside the ImageView
            int viewW = b.leftImage.getWidth();
            int viewH = b.leftImage.getHeight();

            int left = (viewW - dispW) / 2;
            int top = (viewH - dispH) / 2;

            bounds[0] = left;
            bounds[1] = top;
            bounds[2] = dispW;
            bounds[3] = dispH;
        }
        // Retrieve the global coordinates and drawn dimensions from bounds[]
        int topX = bounds[0];
        int topY = bounds[1];
        int width = bounds[2];
        int height = bounds[3];

        // === Crop the exact image area out of the scaled source ===

        // Insets taken from the absolute offsets on each side
        int insetX = Math.abs(topX);
        int insetY = Math.abs(topY);
        int cropW = width - 2 * insetX;
        int cropH = height - 2 * insetY;
        // Produce a final bitmap “cropped” showing just the visible image area
        Bitmap sourceBitmap = Bitmap.createScaledBitmap(scaledBackground, width, height, true);
        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(sourceBitmap, insetX, insetY, cropW, cropH);

        // === Prepare each tile bitmap and mask path ===

        // Build a blank bitmap 'tiles' that will hold the entire composite
        Bitmap tiles = Bitmap.createBitmap(cropW, cropH, Bitmap.Config.ARGB_8888);
        tiles.eraseColor(0); // start transparent
        b.bitmaps.add(tiles);

        // Compute how wide each tile slice should be
        b.pieceWidth = cropW / cols;
        // Compute how tall each tile slice should be
        b.pieceHeight = cropH / rows;

        // “Curve” offset for drawing bumped sides
        int curveWidth = (int) (b.pieceHeight / 2.5); // bump depth on every edge

        // Paint for drawing a thin outline around each tile
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#30ffffff"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);

        // A fully opaque black “mask” paint, blurred slightly, used to clip/mask each tile
        Paint mask = new Paint();
        mask.setColor(Color.BLACK);
        mask.setStyle(Paint.Style.FILL);
        mask.setMaskFilter(new BlurMaskFilter(2, BlurMaskFilter.Blur.NORMAL));

        // Starting top-left coordinates for each tile slice
        int left = 0, top = 0;

        // === Loop over rows and columns to draw each tile ===
        for (int row = 0; row < rows; row++) {
            left = 0;
            for (int col = 0; col < cols; col++) {
                // Compute horizontal overlap for tiles beyond the first column
                int offsetX = (col > 0) ? (b.pieceWidth / 3) : 0;
                // Compute vertical overlap for tiles beyond the first row
                int offsetY = (row > 0) ? (b.pieceHeight / 3) : 0;

                // Shift so that adjacent tiles overlap
                int shiftedLeft = left - offsetX;
                int shiftedTop = top - offsetY;
                // Final width/height for this tile slice
                int tileWidth = b.pieceWidth + offsetX;
                int tileHeight = b.pieceHeight + offsetY;

                // Extract a sub-bitmap from the cropped bitmap
                Bitmap tile = Bitmap.createBitmap(bitmap, shiftedLeft, shiftedTop, tileWidth, tileHeight);

                // Create a GameImageView for this tile (to display it later)
                GameImageView currentBubble = new GameImageView(b.getContext());
                // Position it on-screen: x = ImageView.left + shiftedLeft
                currentBubble.homeLeft = b.leftImage.getLeft() + shiftedLeft;
                // y = ImageView.top + shiftedTop
                currentBubble.homeTop = b.leftImage.getTop() + shiftedTop;
                currentBubble.frameWidth = tileWidth;
                currentBubble.frameHeight = tileHeight;

                // Create a blank bitmap for the final tile (including outline, fill, etc.)
                Bitmap bubble = Bitmap.createBitmap(tileWidth, tileHeight, Bitmap.Config.ARGB_8888);
                b.bitmaps.add(bubble);
                Canvas bubbleCanvas = new Canvas(bubble);

                // Begin building a Path for the tile’s custom shape (with bumps)
                Path path = new Path();
                float startX = 0;
                float startY = 0;
                // Move path cursor to the top-left corner (taking offsetX/offsetY into account)
                startX = offsetX;
                startY = offsetY;
                path.moveTo(startX, startY);

                // Track which sides to “flag” (no bumps at the edge)
                StringBuilder bubbleFlag = new StringBuilder();

                // === Top edge of the tile ===
                if (row == 0) {
                    bubbleFlag.append("");
                }
                if (row != 0 || loopGuard != 0) {
                    // Draw a line with a small bump
                    path.lineTo(startX + ((tile.getWidth() - offsetX) / 3.0f) * 1.1f, startY);
                    path.cubicTo(
                            startX + (tile.getWidth() - offsetX) / 6.0f, startY - curveWidth,
                            startX + ((tile.getWidth() - offsetX) / 6.0f) * 5, startY - curveWidth,
                            startX + (tile.getWidth() - offsetX) / 3.0f * 2 / 1.1f, startY
                    );
                }
                // Move to top-right corner
                path.lineTo(tile.getWidth(), startY);

                // === Right edge of the tile ===
                if (col == cols - 1) {
                    bubbleFlag.append("");
                }
                if (col != cols - 1 || loopGuard != 0) {
                    // Draw a line with a small bump on the right
                    path.lineTo(tile.getWidth(), startY + ((tile.getHeight() - offsetY) / 3.0f) * 1.1f);
                    path.cubicTo(
                            tile.getWidth() - curveWidth, startY + (tile.getHeight() - offsetY) / 6.0f,
                            tile.getWidth() - curveWidth, startY + ((tile.getHeight() - offsetY) / 6.0f) * 5,
                            tile.getWidth(), startY + ((tile.getHeight() - offsetY) / 3.0f) * 2 / 1.1f
                    );
                }
                // Move to bottom-right corner
                path.lineTo(tile.getWidth(), tile.getHeight());

                // === Bottom edge of the tile ===
                if (row == rows - 1) {
                    bubbleFlag.append("");
                }
                if (row != rows - 1 || loopGuard != 0) {
                    // Draw a line with a small bump at the bottom
                    path.lineTo(startX + ((tile.getWidth() - offsetX) / 3.0f) * 2 / 1.1f, tile.getHeight());
                    path.cubicTo(
                            startX + ((tile.getWidth() - offsetX) / 6.0f) * 5, tile.getHeight() - curveWidth,
                            startX + (tile.getWidth() - offsetX) / 6.0f, tile.getHeight() - curveWidth,
                            startX + ((tile.getWidth() - offsetX) / 3.0f) * 1.1f, tile.getHeight()
                    );
                }
                // Move to bottom-left corner
                path.lineTo(startX, tile.getHeight());

                // === Left edge of the tile ===
                if (col == 0) {
                    bubbleFlag.append("");
                }
                if (col != 0 || loopGuard != 0) {
                    // Draw a line with a small bump on the left
                    path.lineTo(startX, startY + ((tile.getHeight() - offsetY) / 3.0f) * 2 / 1.1f);
                    path.cubicTo(
                            startX - curveWidth, startY + ((tile.getHeight() - offsetY) / 6.0f) * 5,
                            startX - curveWidth, startY + (tile.getHeight() - offsetY) / 6.0f,
                            startX, startY + ((tile.getHeight() - offsetY) / 3.0f) * 1.1f
                    );
                }
                // Close the path back to the starting point
                path.close();

                // Assign tile properties (index, flag, etc.)
                currentBubble.pieceIndex = row * cols + col; // Unique tile index
                currentBubble.label = bubbleFlag.toString();  // Which sides had no bumps
                // Draw the outline of the path
                bubbleCanvas.drawPath(path, paint);

                // === Copy the outlined tile into 'tiles' ===
                Canvas canvas = new Canvas(tiles);
                canvas.drawBitmap(bubble, shiftedLeft, shiftedTop, null);

                // === Apply that same path as a mask ===
                // First reset transfer mode so we draw the path on the bubble bitmap
                mask.setXfermode(null);
                bubbleCanvas.drawPath(path, mask);
                // Then set to “SRC_IN” so that only intersection of (path ∩ tile) remains
                mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                bubbleCanvas.drawBitmap(tile, 0, 0, mask);

                // Apply the masked bitmap to the GameImageView
                currentBubble.setImageBitmap(bubble);
                // Add the finished tile to the board’s bubble list
                b.pieces.add(currentBubble);
                tile.recycle();

                // === Advance to next column’s starting X ===
                left += b.pieceWidth;

                if (loopGuard != 0) {
                    break;
                }
            }
            // === Advance to next row’s starting Y ===
            top += b.pieceHeight;

            if (loopGuard != 0) {
                break;
            }
        }

        // === Recycle intermediate bitmaps to free memory ===
        sourceBitmap.recycle();
        bitmap.recycle();

        // === Show the composite 'tiles' bitmap back in the ImageView ===
        b.leftImage.setVisibility(View.VISIBLE);
        b.leftImage.setImageBitmap(tiles);

        // === Shuffle the list of GameImageView tiles for a random order ===
        int layoutGuard = ControlFlags.value;
        PieceDragListener touchListener = new PieceDragListener(this.board);


        Collections.shuffle(this.board.pieces);
        // === Place each tile near the bottom of the board ===
        int lastIndex = this.board.pieces.size() - 1;
        for (int j = 0; j < lastIndex + 1; j++) {
            // Get the GameImageView tile
            GameImageView tile = this.board.pieces.get(j);

            // Assign touch listener for drag behavior
            tile.setOnTouchListener(touchListener);
            // Add it as a child of this JigsawBoardView container
            this.board.addView(tile);

            // Grab its current RelativeLayout params
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tile.getLayoutParams();
            placement: {
                if (tile.pieceIndex == 0) {
                    // Start at the far left for the first tile
                    int margin = 45;
                    params.leftMargin = margin;

                    if (layoutGuard == 0) {
                        break placement;
                    }
                }
                if (tile.pieceIndex == lastIndex) {
                    // Far right for the last tile
                    params.leftMargin = this.containerWidth - tile.frameWidth - 45;

                    if (layoutGuard == 0) {
                        break placement;
                    }
                }
                // All middle tiles get a random X (within the width)
                Random random = new Random();
                int randomX = random.nextInt(this.containerWidth - tile.frameWidth - 50);
                params.leftMargin = randomX;
            }

            // Position vertically 270 px above the bottom of the board
            int boardHeight = this.board.getHeight();
            params.topMargin = boardHeight - tile.frameHeight - 270;

            // Apply the layout params to the tile
            tile.setLayoutParams(params);

            if (layoutGuard != 0) {
                break;
            }
        }

        // === Notify external listener that layout is complete (state=1) ===
        GameStatsTracker gameStatsTracker = (GameStatsTracker) board.listener;
        gameStatsTracker.onStateChanged(1);


    }
}
