package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Wheel;

/**
 * Quit dialog action: dismisses quitDialog before finishing the Wheel activity.
 */
public final class WheelCloseListener implements View.OnClickListener {
    public final Wheel wheel;

    @Override
    public final void onClick(View view) {
        this.wheel.quitDialog.dismiss();
        this.wheel.finish();
    }

    public WheelCloseListener(Wheel wheel) {
        this.wheel = wheel;
    }
}
