package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.ScratcherCat;
import com.syvatia.zed.games.ScratcherCat$FinishRequestListener;

/**
 * Runs finishCat on the outer ScratcherCat before dismissing its confirmDialog, so the dialog
 * closes only after finishCat returns.
 */
public final class ScratcherCatOkListener implements ActionCallback {
    public final ScratcherCat$FinishRequestListener owner;

    @Override
    public final void onDone() {
        ScratcherCat$FinishRequestListener outer = this.owner;
        int zero = ScratcherCat.ZERO;
        outer.this$0.finishCat();
        outer.this$0.confirmDialog.dismiss();
    }

    public ScratcherCatOkListener(ScratcherCat$FinishRequestListener owner2) {
        this.owner = owner2;
    }
}
