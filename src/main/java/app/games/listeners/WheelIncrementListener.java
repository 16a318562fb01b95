/*
 * Click handler that raises the wheel multiplier by one when Home.balance covers cost times the
 * new multiplier and the wheel view accepts it, then shows the multiplier and the cost text.
 */
package app.games.listeners;

import android.view.View;
import android.widget.TextView;

import app.util.StringDecoder;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.Wheel;

public final class WheelIncrementListener implements View.OnClickListener {
    public final Wheel wheel;

    @Override
    public final void onClick(View view) {
        // Home.balance is a string parsed on each click: balance 50 and cost 10 allow multiplier 5
        // but not 6.
        if (Integer.parseInt(Home.balance) >= wheel.cost * (wheel.multiplier + 1) && wheel.wheelView.canApply(wheel.multiplier + 1)) {
            wheel.multiplier++;
            wheel.multiplyView.setText(wheel.multiplier + "X");
            TextView textView = wheel.requireView;
            int cost = wheel.baseMultiplier;
            if (cost > wheel.multiplier) {
                cost = 0;
            } else {
                cost = wheel.multiplier - wheel.baseMultiplier;
            }
            StringDecoder.setCostText(cost, wheel.cost, textView);
        }
    }

    public WheelIncrementListener(Wheel wheel) {
        this.wheel = wheel;
    }
}
