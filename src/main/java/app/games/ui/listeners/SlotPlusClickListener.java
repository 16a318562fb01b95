/*
 * Slot plus-button handler; the balance check reads Home.balance anew on every tap.
 */
package app.games.ui.listeners;

import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.Slot;

/**
 * Raises the bet (currentPage, the multiplier of cost) by one when the balance covers it, and
 * shows the new cost in useView.
 */
public final class SlotPlusClickListener implements View.OnClickListener {
    public final Slot slot;

    public SlotPlusClickListener(Slot slot) {
        this.slot = slot;
    }

    @Override
    public final void onClick(View view) {
        // With currentPage 2, cost 10 and balance "25" the next bet of 30 exceeds it, so nothing
        // changes; a non-numeric balance throws NumberFormatException.
        if ((slot.currentPage + 1) * slot.cost <= Integer.parseInt(Home.balance)) {
            slot.currentPage++;
            slot.useView.setText(String.valueOf(slot.currentPage * slot.cost));
        }
    }
}
