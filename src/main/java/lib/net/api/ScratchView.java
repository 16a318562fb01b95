/*
 * Shows a cover bitmap painted with the scratch drawable. While scratchable, touches erase a
 * round-capped stroke along the touch path. onSizeChanged rebuilds the cover at each new size and
 * paints the drawable onto it, so setScratchDrawable must be called before the view is first
 * sized. Until a size arrives, cover is null, nothing is drawn and touches are refused.
 */
package lib.net.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.api.ScratchViewListener;

/**
 * Scratch-off cover: draws the drawable and clears a stroke of the set width where it is touched.
 */
public class ScratchView extends View {
    public Drawable scratchDrawable;
    public boolean scratchable;
    public ScratchViewListener listener;
    public Bitmap cover;
    private Canvas coverCanvas;
    private final Path path = new Path();
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScratchView(Context context) {
        super(context);
        // CLEAR sets the stroked pixels of the cover to fully transparent, so whatever sits behind
        // the view shows through.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
    }

    public void setScratchWidth(float width) {
        eraser.setStrokeWidth(width);
    }

    public void setScratchable(boolean scratchable) {
        this.scratchable = scratchable;
    }

    public void setOnScratchListener(ScratchViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each size change makes a fresh cover, so earlier scratches are lost and the whole
        // drawable shows again.
        cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        scratchDrawable.setBounds(0, 0, w, h);
        scratchDrawable.draw(coverCanvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover != null) canvas.drawBitmap(cover, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go on to views below when scratching is off or no cover
        // exists yet.
        if (!scratchable || cover == null) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            path.moveTo(event.getX(), event.getY());
        } else {
            path.lineTo(event.getX(), event.getY());
        }
        // The path keeps every point since construction and is redrawn whole on each event.
        // ACTION_DOWN starts a new contour with moveTo, but earlier contours stay in it.
        coverCanvas.drawPath(path, eraser);
        invalidate();
        return true;
    }
}
