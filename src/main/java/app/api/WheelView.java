/*
 * Draws a sector wheel on a canvas and turns it to a result the server chooses. labels and
 * sectorCount are set from outside and read on every onDraw. The loading dialog and the shared
 * animator link the request to the stop. spinRunnable shows the dialog and sends the request, and
 * applyResult dismisses it and restarts animator toward the won sector. Cancelling the dialog
 * cancels the animator. Both of these use animator, so it must be assigned before a spin.
 */
package app.api;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import com.syvatia.zed.games.Wheel;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.UiUtils;

/**
 * The wheel of Wheel: draws sectorCount sectors with their labels (sector 0 starts at 3 o'clock,
 * clockwise) and spins. WheelSpinListener starts the spin and posts spinRunnable, which sends the
 * spin request; WheelResponseHandler calls applyResult with the won sector (1-based), which
 * turns the wheel to stop with that sector under the top pointer.
 */
public class WheelView extends View {
    // Failure texts; [1] is shown when the wheel has nothing to spin yet. Their text is hidden.
    public static final String[] messages = {"", ""};

    public int textColor, lineWidth, lineColor, textSize, wheelColor = Color.rgb(90, 40, 140);
    public String domain;
    public ArrayList<HashMap<String, String>> items;
    public ArrayList<String> labels;
    /**
     * Sets how many sectors are drawn and the angle per sector in applyResult; 0 draws only the
     * background.
     */
    public int sectorCount;
    public int segmentCount;
    public WheelViewCallback callback;
    public Object spinListener;
    public boolean spinning, stopRequested, stopping;
    public int state;
    /**
     * -1 highlights no sector.
     */
    public int highlightedIndex = -1;
    public ViewPropertyAnimator animator;
    public Animator.AnimatorListener animatorListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public HashMap<String, String> resultData;
    public final Dialog dialog;
    public Drawable backgroundImage;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    public final Runnable spinRunnable = new Runnable() {
        @Override
        public void run() {
            if (spinListener == null) return; // the screen is gone (Wheel.onDestroy)
            dialog.show();
            // The URL is domain, a shared path string and the spin handler's multiplier.
            // WheelResponseHandler receives the reply with this view.
            EncryptedPrefs.requestText(getContext(), domain + StatsReporter.stringTable[5]
                            + ((Wheel.SpinHandler) spinListener).wheel.multiplier,
                    DeviceIdHelper.getToken(getContext()), new WheelResponseHandler(WheelView.this));
        }
    };

    public WheelView(Context context) {
        super(context);
        // Shown while the spin request is out; cancelling it (a failed spin) stops the wheel.
        dialog = UiUtils.createLoadingDialog((Activity) context);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                spinning = false;
                animator.cancel();
            }
        });
    }

    public void setListener(WheelViewCallback callback) {
        this.callback = callback;
    }

    public void setBackgroundImage(Drawable drawable) {
        backgroundImage = drawable;
        invalidate();
    }

    // The multiplier can change only while the wheel stands.
    public boolean canApply(int multiplier) {
        return !spinning;
    }

    // Turns on to the won sector (1-based) from where the wheel is, at least one more turn.
    public static void applyResult(WheelView view, int index) {
        view.dialog.dismiss();
        view.segmentCount = index;
        view.stopRequested = true;
        float rotation = view.getRotation();
        // With 8 sectors and index 3, sector 3 (drawn as i = 2) spans 90 to 135 degrees with its
        // middle at 112.5. target = 270 - 2.5 * 45 = 157.5, and rotating by that puts the middle
        // at 270, straight up.
        float target = 270f - (index - 0.5f) * 360f / view.sectorCount;
        view.animator.setInterpolator(new DecelerateInterpolator()).setDuration(4000)
                .rotation(rotation - rotation % 360f + 720f + target).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read by WheelSpinListener: 0 until the labels have arrived and been drawn (Wheel's load
        // reply sets them in code that reads the view's fields directly).
        state = labels == null ? 0 : 1;
        // The wheel fills a square whose side is the view's smaller dimension, anchored at the
        // top-left.
        float size = Math.min(getWidth(), getHeight());
        if (backgroundImage != null) {
            backgroundImage.setBounds(0, 0, (int) size, (int) size);
            backgroundImage.draw(canvas);
        }
        if (labels == null || sectorCount == 0) return;
        // inset keeps 8% of the size as margin around the oval; sweep is each sector's angle, e.g.
        // 45 degrees for 8 sectors.
        float sweep = 360f / sectorCount, inset = size * 0.08f;
        oval.set(inset, inset, size - inset, size - inset);
        for (int i = 0; i < sectorCount; i++) {
            paint.setStyle(Paint.Style.FILL);
            // Even sectors use wheelColor and odd ones a fixed second colour, while
            // highlightedIndex overrides both.
            paint.setColor(i == highlightedIndex ? Color.rgb(255, 200, 0) : i % 2 == 0 ? wheelColor : Color.rgb(60, 20, 100));
            canvas.drawArc(oval, i * sweep, sweep, true, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineWidth);
            paint.setColor(lineColor);
            // Each sector is drawn twice: filled, then outlined with lineColor at lineWidth.
            canvas.drawArc(oval, i * sweep, sweep, true, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // textSize is in scaled pixels, so 14 at scaledDensity 2 gives 28 px.
        paint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Labels past sectorCount are skipped, and sectors past the labels get none.
        for (int i = 0; i < labels.size() && i < sectorCount; i++) {
            canvas.save();
            // Rotating about the centre by the sector's middle angle lays the label along that
            // sector's radius; restore undoes it for the next label.
            canvas.rotate((i + 0.5f) * sweep, size / 2, size / 2);
            // Right alignment ends the text 2 * inset from the edge, and a third of the text size
            // added to the baseline roughly centres it on the radius.
            canvas.drawText(String.valueOf(labels.get(i)), size - inset * 2, size / 2 + paint.getTextSize() / 3, paint);
            canvas.restore();
        }
    }
}
