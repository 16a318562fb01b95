package app.games.listeners;

import android.view.View;
import android.widget.TextView;

import app.util.StringDecoder;

import com.syvatia.zed.games.Wheel;

/**
 * Lowers the multiplier by one, never below 1, and only when wheelView.canApply accepts the new
 * value.
 */
public final class WheelDecrementListener implements View.OnClickListener {
    public final Wheel wheel;

    @Override
    public final void onClick(View view) {
        Wheel wheel2 = this.wheel;
        int newMultiplier = (wheel2.multiplier - 1);
        if (newMultiplier > 0 && wheel2.wheelView.canApply(newMultiplier)) {
            wheel2.multiplier--;
            wheel2.multiplyView.setText(wheel2.multiplier + "X");
            TextView textView = wheel2.requireView;
            // Cost counts only steps above baseMultiplier: base 2, multiplier 1 gives 0;
            // multiplier 4 gives 2.
            int cost = wheel2.baseMultiplier;
            if (cost > wheel2.multiplier) {
                cost = 0;
            } else {
                cost = wheel2.multiplier - wheel2.baseMultiplier;
            }
            StringDecoder.setCostText(cost, wheel2.cost, textView);
        }
    }

    public WheelDecrementListener(Wheel wheel) {
        this.wheel = wheel;
    }
}
