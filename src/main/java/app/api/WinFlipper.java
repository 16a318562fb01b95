/*
 * Extends ViewFlipper to start a staggered win animation over item image views. startWinAnimation
 * runs only when no animation is in progress. It resets the per-run state and undoes the previous
 * highlight on the win views, clearing their animation or background depending on
 * winItemAnimation. It then restores full alpha on mapped items and posts one pending runnable per
 * item, 200 ms apart, on the view's own Handler. Callers must fill itemViews, itemIndexMap,
 * pendingRunnables and winAlphas before starting.
 */
package app.api;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import app.util.StringDecoder;

public class WinFlipper extends ViewFlipper {

    public final Context context;
    public final Handler handler = new Handler();
    public final ArrayList<ViewFlipper> flippers = new ArrayList<>();
    public String text;
    public int targetIndex;
    public int capacity;
    public int itemCount;
    public int currentIndex;
    public boolean stopped;
    public int counter;
    public boolean animating;
    public int winItemAnimation;
    public boolean multiPage;
    public boolean reversed;

    /**
     * Keyed by item id plus a page offset when multiPage is set.
     */
    public SparseArray<ImageView> itemViews;
    public ArrayList<Runnable> pendingRunnables;
    /**
     * Values are item ids used to look up views in itemViews.
     */
    public SparseIntArray itemIndexMap;
    public int pageSize;
    public int [] animIds;
    public int [] winIds;
    public int [] winAlphas;
    public WinFlipperListener listener;
    public ArrayList<Integer> winIndexes;
    public Animation animation;
    public int pageCount;
    public Interpolator inInterpolator;
    public Interpolator outInterpolator;
    public Interpolator alphaInterpolator;
    public String caption;
    public String label;
    public String pendingText;

    public final static String tag;

    // Decodes the obfuscated tag string.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int position = index;
                while (true) {
                    char ch = chars[index];
                    int key = position % 7;
                    chars[index] = (char) (ch ^ (key != 0
                            ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 40 : 66 : 126 : 116 : 59 : 34 : 84));
                    position++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = position;
            } while (length > index);
        }
        tag = StringDecoder.fromChars(chars);
    }

    public final Animation.AnimationListener animationListener = new SpinEndListener(this);
    public WinFlipper(Context context) {
        super(context);
        this.context= context;

    }

    public void startWinAnimation(int capacity, int targetIndex)
    {

        // animating is set here and not cleared in this method, so repeated calls are ignored
        // until something else resets it.
        if(!this.animating) {

            this.animating = true;
            this.reversed = false;
            this.stopped = false;
            this.capacity = capacity;
            // -1 means no item has been reached yet in this run.
            this.currentIndex=-1;
            this.text="";
            this.counter =0;
            this.targetIndex= targetIndex;

            if (this.winIds != null) {
                int offset = 0;
                // With pageSize 2 and itemCount 5 the offset is 10, so win id 3 looks up view key
                // 13.
                if (multiPage) offset = pageSize * itemCount;
                // A value of 0 means the win views were shown with an animation; any other value
                // means they were shown with a background resource, and that is what gets removed.
                if (this.winItemAnimation == 0) {
                    for (int id : winIds) {

                        ImageView view = itemViews.get(id + offset);
                        view.clearAnimation();
                    }

                } else {
                    for (int id : winIds) {

                        ImageView view = itemViews.get(id + offset);
                        view.setBackgroundResource(0);
                    }
                }

                for (int i = 0; i < itemIndexMap.size(); i++) {

                    SparseArray<ImageView> views = itemViews;
                    SparseIntArray indexMap = itemIndexMap;
                    // keyAt followed by get yields the mapped item id, whose view is reset to
                    // fully opaque.
                    views.get(indexMap.get(indexMap.keyAt(i)) + offset).setAlpha(1.0F);

                }

            }

            // winAlphas and pendingRunnables need at least itemCount entries or indexing throws.
            // Item i is posted at i*200 ms, so the third item (i=2) runs after 400 ms.
            for (int i = 0; i < itemCount; i++) {

                this.winAlphas[i] = 0;
                this.handler.postDelayed(pendingRunnables.get(i), (i * 200));

            }
        }

    }

    public void setWinItemAnimation(int anim) {
        this.winItemAnimation = anim;
    }

}
