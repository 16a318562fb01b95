/*
 * Offers callback for the Wheel's statusDialog: both outcomes dismiss the dialog and finish the
 * Wheel, and opening offers also starts the Offers activity before finishing.
 */
package app.games.listeners;

import android.content.Intent;

import app.listeners.OffersCallback;

import com.syvatia.zed.games.Wheel;
import com.syvatia.zed.offers.Offers;

public class WheelDialogCallback implements OffersCallback {
    public final Wheel wheel;

    @Override
    public void onOffersOpened() {
        this.wheel.statusDialog.dismiss();
        this.wheel.startActivity(new Intent(this.wheel, Offers.class));
        this.wheel.finish();
    }

    @Override
    public void onCancel() {
        this.wheel.statusDialog.dismiss();
        this.wheel.finish();
    }

    public WheelDialogCallback(Wheel wheel) {
        this.wheel = wheel;
    }
}
