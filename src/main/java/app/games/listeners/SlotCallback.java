/*
 * When an action completes, reloads the Slot configuration through the owning ResultListener and
 * then dismisses the slot's errorDialog.
 */
package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.Slot.ResultListener;

public final class SlotCallback implements ActionCallback {
    private final ResultListener slotOwner;

    public SlotCallback(ResultListener slotOwner) {
        this.slotOwner = slotOwner;
    }

    @Override
    public final void onDone() {
        ResultListener owner = slotOwner;
        owner.slot.loadSlotConfig();
        owner.slot.errorDialog.dismiss();
    }
}
