/*
 * Slot minus-button handler, sharing currentPage and cost with the plus button.
 */
package app.games.ui.listeners;

import android.view.View;

import com.syvatia.zed.games.Slot;

/**
 * Lowers the bet (currentPage) by one, never below 1, and shows the new cost in useView.
 */
public final class SlotMinusClickListener implements View.OnClickListener {
    public final Slot slot;

    public SlotMinusClickListener(Slot slot) {
        this.slot = slot;
    }

    @Override
    public final void onClick(View view) {
        if (slot.currentPage > 1) {
            // With currentPage 3 and cost 10 this gives 2 and shows "20"; at 1 the tap does
            // nothing.
            slot.currentPage--;
            slot.useView.setText(String.valueOf(slot.currentPage * slot.cost));
        }
    }
}
