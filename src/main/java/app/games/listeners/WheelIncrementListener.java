package app.games.listeners;

import android.view.View;
import android.widget.TextView;

import app.util.StringDecoder;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.Wheel;

/**
 * Raises the multiplier by one when the balance covers it and wheelView.canApply accepts it.
 */
public final class WheelIncrementListener implements View.OnClickListener {
    public final Wheel wheel;

    @Override
    public final void onClick(View view) {
        Wheel wheel2 = this.wheel;
        // Balance must cover unitCost times the new multiplier: unitCost 5, multiplier 2 needs 15.
        // Home.balance must parse as an int.
        if (Integer.parseInt(Home.balance) >= wheel2.cost * (wheel2.multiplier + 1) && wheel2.wheelView.canApply(wheel2.multiplier + 1)) {
            wheel2.multiplier++;
            wheel2.multiplyView.setText(wheel2.multiplier + "X");
            TextView textView = wheel2.requireView;
            int cost = wheel2.baseMultiplier;
            if (cost > wheel2.multiplier) {
                cost = 0;
            } else {
                cost = wheel2.multiplier - wheel2.baseMultiplier;
            }
            StringDecoder.setCostText(cost, wheel2.cost, textView);
        }
    }

    public WheelIncrementListener(Wheel wheel) {
        this.wheel = wheel;
    }
}
