/*
 * Opens the Offers activity from the Wheel screen without finishing Wheel, so returning from
 * offers brings the player back to it.
 */
package app.games.listeners;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.games.Wheel;
import com.syvatia.zed.offers.Offers;

public final class WheelOffersClickListener implements View.OnClickListener {
    private final Wheel wheel;

    public WheelOffersClickListener(Wheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void onClick(View v) {
        wheel.startActivity(new Intent(wheel, Offers.class));
    }
}
