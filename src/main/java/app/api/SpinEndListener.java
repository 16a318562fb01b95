/*
 * Runs when the spin animation ends: copies the spin result held by the WinFlipper (balance text,
 * won amount, free-spin count and domain) into the slot activity and the shared Home balance, then
 * picks which Confetti screen to open, and finally animates winning item views and dims the rest.
 * Screens that carry a "code" extra go through resultLauncher so a result comes back, while the
 * rest use startActivity.
 */
package app.api;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;
import com.syvatia.zed.helper.Confetti;

import app.games.listeners.SlotListener;

/*
 * Handles the spin end once the animation is complete.
 */
public class SpinEndListener implements Animation.AnimationListener {
    /**
     * Holds the spin result and the item views; its listener must be a SlotListener or the cast in
     * onAnimationEnd throws ClassCastException.
     */
    public final WinFlipper flipper;

    public SpinEndListener(WinFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Read once here; when it is nonzero, each highlight loop below stops after its first
        // item.
        int guard = ControlFlags.value;
        SlotListener l = (SlotListener) flipper.listener;

        // Store local values
        String balance = flipper.label;
        String won = flipper.text;
        int spins = flipper.pageCount;
        String domain = flipper.caption;

        // Update global variables
        if(l.slot.freeCount > 0) {
            // The check keeps the count from going below zero when no free spins are pending.
            l.slot.freeCount -= 1;
        }
        Home.balance = balance;
        l.slot.freeSpins = spins;
        l.slot.domain = domain;

        // Update balance
        l.slot.balanceView.setText(balance);

        // Display the win
        Intent in = null;

        // The amount is compared as text, so only the exact string "0" counts as no coin win; with
        // freeSpins 0 and an empty domain, no screen opens at all.
        if(won.equals("0")) {
            if(l.slot.freeSpins == 0) {
                if (!l.slot.domain.isEmpty()) {
                    // Scratch cards for the domain
                    in = new Intent(l.slot, Confetti.class);
                    in.putExtra("icon", R.drawable.icon_card);
                    in.putExtra("btn_text", l.slot.getString(R.string.check_card));

                    if(l.slot.domain.startsWith("")) {
                        // Two cards
                        in.putExtra("text", l.slot.getString(R.string.you_won) + " " + "2 scratch cards");
                        in.putExtra("code", 12);
                    } else {
                        // One card
                        in.putExtra("text", l.slot.getString(R.string.you_won) + " " + "a scratch card");
                        in.putExtra("code", 13);
                    }

                    // Launch for a result
                    l.slot.resultLauncher.launch(in, null);
                }
            } else {
                // Show alert for freespins
                l.slot.freeCount += l.slot.freeSpins;
                in = new Intent(l.slot, Confetti.class);
                in.putExtra("text", l.slot.getString(R.string.you_won) + " " + l.slot.freeSpins + " " + "free chances");
                in.putExtra("icon", R.drawable.icon_free);

                // The free spins just won were added to freeCount above, before the screen opens.
                if(!l.slot.domain.isEmpty()) {
                    in.putExtra("code", 11);
                    l.slot.resultLauncher.launch(in, null);
                } else {
                    l.slot.startActivity(in);
                }
            }
        } else {
            // Show alert for a coin win
            in = new Intent(l.slot, Confetti.class);
            in.putExtra("text", l.slot.getString(R.string.you_won) + " " + won + " " + Home.currencyName.toLowerCase() + "");
            in.putExtra("icon", R.drawable.icon_coin);

            if(l.slot.freeSpins == 0 && l.slot.domain.isEmpty()) {
                l.slot.startActivity(in);
            } else {
                // For example, freeSpins 3 gives code 10, while freeSpins 0 with a domain set
                // keeps 11.
                int code = 11;

                if(l.slot.freeSpins != 0) {
                    code = 10;
                }

                in.putExtra("code", code);
                l.slot.resultLauncher.launch(in, null);
            }
        }

        // Set back to true after every result, whichever screen was chosen.
        l.slot.soundEnabled = true;

        // Offset into the current page when there are several pages
        int m = 0;

        // For example, itemCount 3 and pageSize 5 give m = 15, so win id 2 animates view 17.
        if(flipper.multiPage) {
            // Animate on a different page
            m = flipper.itemCount * flipper.pageSize;
        }

        // Animate wins with the shared animation or with a frame animation
        if(flipper.winItemAnimation == 0) {
            // A winItemAnimation of 0 means every winning view plays the shared flipper.animation.
            for (int i : flipper.winIds) {
                flipper.itemViews.get(i + m).startAnimation(flipper.animation);

                if(guard != 0) {
                    break;
                }
            }
        }
        if(flipper.winItemAnimation != 0 || guard != 0) {
            for(int i : flipper.winIds) {
                // Otherwise winItemAnimation is a drawable resource, and the background must be an
                // AnimationDrawable or the cast on the next line throws.
                flipper.itemViews.get(i + m).setBackgroundResource(flipper.winItemAnimation);
                ((AnimationDrawable) flipper.itemViews.get(i + m).getBackground()).start();

                if(guard != 0) {
                    break;
                }
            }
        }

        // Reduce the alpha for non-winning items
        for(int i = 0; i < flipper.itemIndexMap.size(); i++) {
            // Each value in itemIndexMap, offset by m, is a view index; the map's keys are only
            // used to reach those values.
            flipper.itemViews.get(flipper.itemIndexMap.get(flipper.itemIndexMap.keyAt(i)) + m).setAlpha(0.20f);

            if(guard != 0) {
                break;
            }
        }
    }
}
