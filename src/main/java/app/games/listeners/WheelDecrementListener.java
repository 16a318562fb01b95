/*
 * Click handler that lowers the wheel multiplier by one when the result stays above zero and the
 * wheel view accepts it, then shows the new multiplier and the cost text.
 */
package app.games.listeners;

import android.view.View;
import android.widget.TextView;

import app.util.StringDecoder;

import com.syvatia.zed.games.Wheel;

public final class WheelDecrementListener implements View.OnClickListener {
    public final Wheel wheel;

    @Override
    public final void onClick(View view) {
        int newMultiplier = (wheel.multiplier - 1);
        if (newMultiplier > 0 && wheel.wheelView.canApply(newMultiplier)) {
            wheel.multiplier--;
            wheel.multiplyView.setText(wheel.multiplier + "X");
            TextView textView = wheel.requireView;
            // The cost count is how far multiplier exceeds baseMultiplier, floored at 0: base 2
            // with multiplier 5 gives 3, with multiplier 1 gives 0.
            int cost = wheel.baseMultiplier;
            if (cost > wheel.multiplier) {
                cost = 0;
            } else {
                cost = wheel.multiplier - wheel.baseMultiplier;
            }
            StringDecoder.setCostText(cost, wheel.cost, textView);
        }
    }

    public WheelDecrementListener(Wheel wheel) {
        this.wheel = wheel;
    }
}
