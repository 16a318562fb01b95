package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Wheel;

/**
 * Click handler routing any click to the Wheel's back-press handling.
 */
public final class WheelBackListener implements View.OnClickListener {
    public final Wheel wheel;

    @Override
    public final void onClick(View view) {
        this.wheel.onBackPressed();
    }

    public WheelBackListener(Wheel wheel) {
        this.wheel = wheel;
    }
}
