/*
 * Routes the slot screen's back button to onBackPressed, so any back handling the Slot activity
 * defines applies to taps too.
 */
package app.games.ui.listeners;

import android.view.View;

import com.syvatia.zed.games.Slot;

/**
 * The slot's back button: same as pressing back.
 */
public final class SlotBackClickListener implements View.OnClickListener {
    public final Slot slot;

    public SlotBackClickListener(Slot slot) {
        this.slot = slot;
    }

    @Override
    public final void onClick(View view) {
        slot.onBackPressed();
    }
}
