package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.Wheel;
import com.syvatia.zed.games.Wheel$SpinRequestListener;

/**
 * Confirm action for a wheel spin request: starts spin on the outer Wheel, then dismisses
 * confirmDialog.
 */
public final class WheelConfirmListener implements ActionCallback {
    public final Wheel$SpinRequestListener owner;

    @Override
    public final void onDone() {
        Wheel$SpinRequestListener outer = this.owner;
        int zero = Wheel.CODE_NONE;
        outer.this$0.loadWheelData();
        outer.this$0.confirmDialog.dismiss();
    }

    public WheelConfirmListener(Wheel$SpinRequestListener owner2) {
        this.owner = owner2;
    }
}
