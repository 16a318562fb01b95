/*
 * Confirm action that calls finishCat on the owner's ScratcherCat, then dismisses its
 * confirmDialog; finishCat is also what result code 10 triggers in the result listener.
 */
package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.ScratcherCat;

public final class ScratcherCatOkListener implements ActionCallback {
    public final ScratcherCat.FinishRequestListener owner;

    @Override
    public final void onDone() {
        owner.scratcherCat.finishCat();
        owner.scratcherCat.confirmDialog.dismiss();
    }

    public ScratcherCatOkListener(ScratcherCat.FinishRequestListener owner) {
        this.owner = owner;
    }
}
