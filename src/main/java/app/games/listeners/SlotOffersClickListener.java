/*
 * Leaves the slot game for offers: the Offers activity is started and Slot is finished, so back
 * navigation does not return to it.
 */
package app.games.listeners;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.games.Slot;
import com.syvatia.zed.offers.Offers;

public final class SlotOffersClickListener implements View.OnClickListener {
    private final Slot slot;

    public SlotOffersClickListener(Slot slot) {
        this.slot = slot;
    }

    @Override
    public final void onClick(View v) {
        slot.startActivity(new Intent(slot, Offers.class));
        slot.finish();
    }
}
