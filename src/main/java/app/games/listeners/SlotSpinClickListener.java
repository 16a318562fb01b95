/*
 * Starts a slot spin when the reels are not already animating and the spin is allowed. A free spin
 * runs with multiplier 1 and costs nothing; a paid spin needs currentPage times cost to fit within
 * Home.balance and a remaining chance, then deducts that amount, decrements remain and spins with
 * currentPage.
 */
package app.games.listeners;

import android.view.View;
import android.widget.Toast;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;
import com.syvatia.zed.games.Slot;

public final class SlotSpinClickListener implements View.OnClickListener {
    private final Slot slot;

    public SlotSpinClickListener(Slot slot) {
        this.slot = slot;
    }

    @Override
    public final void onClick(View v) {
        will:
        {
            Slot activity = slot;
            if (activity.slotView.animating) {
                break will;
            }
            Toast toast;
            if (activity.freeCount > 0) {
                if (activity.soundEnabled) {
                    activity.startButton.startAnimation(activity.startAnimation);
                    activity.slotView.startWinAnimation(activity.speed, 1);
                    // soundEnabled is cleared after a spin starts, and both spin paths require it,
                    // so further clicks do nothing until it is set true again; it is not set back
                    // here.
                    activity.soundEnabled = false;
                }
            } else if (activity.currentPage * activity.cost <= Integer.parseInt(Home.balance)) {
                int remain = activity.remain;
                if (remain > 0) {
                    if (activity.soundEnabled) {
                        activity.remain = remain - 1;
                        activity.chancesView.setText(activity.getString(R.string.available_chances) + " " + activity.remain);
                        activity.startButton.startAnimation(activity.startAnimation);
                        // Example: currentPage 2, cost 50 and balance "150" give 100, which fits,
                        // so the balance becomes "50"; an unaffordable spin falls through with no
                        // message.
                        Home.balance = String.valueOf(Integer.parseInt(Home.balance) - activity.currentPage * activity.cost);
                        activity.balanceView.setText(Home.balance);
                        activity.slotView.startWinAnimation(activity.speed, activity.currentPage);
                        activity.soundEnabled = false;
                    }
                } else {
                    toast = Toast.makeText(activity, activity.getString(R.string.no_more_chance), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }
    }
}
