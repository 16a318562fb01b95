package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.Wheel;

/**
 * Confirm action for the wheel's load request: runs loadWheelData on the Wheel again, then
 * dismisses confirmDialog.
 */
public final class WheelConfirmListener implements ActionCallback {
    public final Wheel.SpinRequestListener owner;

    @Override
    public final void onDone() {
        owner.wheel.loadWheelData();
        owner.wheel.confirmDialog.dismiss();
    }

    public WheelConfirmListener(Wheel.SpinRequestListener owner) {
        this.owner = owner;
    }
}
