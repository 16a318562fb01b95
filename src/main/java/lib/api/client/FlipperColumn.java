/*
 * Each instance is both the Runnable for one reel and the listener for the spin reply. run fills
 * the reel's hidden page, sets the slide animations, shows that page and reposts itself every
 * capacity ms until it stops. Only the last column sends the request, so all columns share one
 * reply through WinFlipper: onProfile writes animIds and stopped, while onFailure sets only
 * stopped. flips counts this column's flips in the current spin and goes back to 0 when the reel
 * stops.
 */
package lib.api.client;

import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.syvatia.zed.R;

import java.util.HashMap;
import java.util.Random;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.JsonResponseHandler;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.api.WinFlipper;
import app.games.listeners.SlotListener;

/**
 * One reel of the slot, posted by WinFlipper.startWinAnimation. Each run flips the column's
 * ViewFlipper to its other page: random icons while the spin result is out, the result's icons
 * (animIds) once it is in (stopped) and the reel reaches the result page. The last column sends
 * the spin request (domain + path + bet) on its first run; its stopping flip clears animating
 * and ends in SpinEndListener.
 */
public class FlipperColumn extends ResultListenerAdapter implements Runnable {
    public final WinFlipper flipper;
    public final int column;
    /**
     * A value of 0 marks this column's first run of a spin.
     */
    public int flips;

    public FlipperColumn(WinFlipper flipper, int column) {
        this.flipper = flipper;
        this.column = column;
    }

    @Override
    public void run() {
        WinFlipper f = flipper;
        boolean last = column == f.itemCount - 1;
        if (last && flips == 0) {
            // animIds is cleared before the request, so a failed spin cannot stop on the previous
            // spin's icons.
            f.animIds = null;
            EncryptedPrefs.requestText(f.context, f.pendingText + StatsReporter.stringTable[28] + f.targetIndex,
                    DeviceIdHelper.getToken(f.context), new JsonResponseHandler(this));
        }
        ViewFlipper reel = f.flippers.get(column);
        // The two pages alternate: if page 0 is showing, page 1 is filled, and the other way
        // round.
        int page = 1 - reel.getDisplayedChild();
        // A reel stops only on the result page. With multiPage false and page 0 showing, the
        // target is page 1, so the reel makes one more flip and stops on the following run.
        boolean stop = f.stopped && page == (f.multiPage ? 1 : 0);
        for (int row = 0; row < f.pageSize; row++) {
            // Cells are stored row by row. For example, with itemCount 5, row 2 and column 3, key
            // = 5 × 2 + 3 = 13.
            int key = f.itemCount * row + column;
            // A random icon is an index from 0 to winIndexes.size() − 1, the same range as the
            // result values in animIds.
            int icon = stop && f.animIds != null ? f.animIds[key] : new Random().nextInt(f.winIndexes.size());
            // Pages sit one after another in itemViews, each itemCount × pageSize long. With 5
            // columns and 3 rows, key 13 on page 1 is view 13 + 15 = 28.
            f.itemViews.get(key + page * f.itemCount * f.pageSize).setImageResource(f.winIndexes.get(icon));
        }
        // The first flip eases in, the stopping flip uses alphaInterpolator, and the flips in
        // between use outInterpolator.
        Interpolator interpolator = flips == 0 ? f.inInterpolator : stop ? f.alphaInterpolator : f.outInterpolator;
        // The new page slides from one parent height above into place while the old page slides
        // down and out, so the reel appears to roll downward.
        reel.setInAnimation(slide(-1f, 0f, interpolator));
        reel.setOutAnimation(slide(0f, 1f, interpolator));
        flips++;
        if (stop) {
            flips = 0;
            if (last) {
                // Only the last column's stop marks the whole spin as done.
                f.animating = false;
                if (f.animIds != null) {
                    // f.animationListener runs once this last reel's result page has finished
                    // sliding in. It is attached only when a result arrived.
                    reel.getInAnimation().setAnimationListener(f.animationListener);
                } else {
                    ((SlotListener) f.listener).slot.soundEnabled = true;
                }
            }
        } else {
            // The repost delay equals the animation length, so each flip starts as the previous
            // one ends.
            f.handler.postDelayed(this, f.capacity);
        }
        // showNext comes last so it uses the animations just set.
        reel.showNext();
    }

    public Animation slide(float fromY, float toY, Interpolator interpolator) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(flipper.capacity);
        animation.setInterpolator(interpolator);
        return animation;
    }

    // The spin reply, as JsonResponseHandler gives it: "won", "balance" and "free" (the free
    // chances won) for SpinEndListener, and the cells "0".."n", each result icon's index in
    // winIndexes. It names no card and no winning cells: no card is shown and no cell is marked.
    @Override
    public void onProfile(HashMap<String, String> result) {
        WinFlipper f = flipper;
        f.text = result.get("won");
        f.label = result.get("balance");
        // A missing or non-numeric "free" makes parseInt throw, so stopped is never set.
        f.pageCount = Integer.parseInt(result.get("free"));
        // These three lines clear whatever an earlier spin left behind.
        f.caption = "";
        f.winIds = new int[0];
        f.itemIndexMap.clear();
        // One value per cell of a page. For example, 5 columns × 3 rows reads keys "0" through
        // "14".
        int[] icons = new int[f.itemCount * f.pageSize];
        for (int key = 0; key < icons.length; key++) {
            icons[key] = Integer.parseInt(result.get(String.valueOf(key)));
        }
        // animIds is filled before stopped is set, so a reel that sees stopped also finds the
        // icons.
        f.animIds = icons;
        f.stopped = true;
    }

    @Override
    public void onEmpty() {
        // An empty reply is handled as failure code 10 with the no_more_chance text.
        onFailure(10, flipper.context.getString(R.string.no_more_chance));
    }

    // A failed spin stops the reels on random icons; SpinEndListener is not run.
    @Override
    public void onFailure(int code, String reason) {
        // animIds stays null from the request, so the reels stop on random icons and the last
        // column turns sound back on.
        flipper.stopped = true;
        Toast.makeText(flipper.context, reason, Toast.LENGTH_LONG).show();
    }
}
