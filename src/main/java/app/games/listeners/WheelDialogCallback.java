package app.games.listeners;

import android.content.Intent;

import app.core.ui.listeners.DialogActionCallback;

import com.syvatia.zed.games.Wheel;
import com.syvatia.zed.offers.Offers;

/**
 * Result dialog actions: confirm opens Offers then finishes the wheel, cancel only finishes; both
 * dismiss resultDialog first.
 */
public class WheelDialogCallback implements DialogActionCallback {
    public final Wheel wheel;

    @Override
    public void onConfirm() {
        this.wheel.resultDialog.dismiss();
        this.wheel.startActivity(new Intent(this.wheel, Offers.class));
        this.wheel.finish();
    }

    @Override
    public void onCancel() {
        this.wheel.resultDialog.dismiss();
        this.wheel.finish();
    }

    public WheelDialogCallback(Wheel wheel2) {
        this.wheel = wheel2;
    }
}
