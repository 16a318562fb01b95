/*
 * Dismisses the Wheel quit dialog and nothing else, leaving the Wheel activity running.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Wheel;

public final class WheelDismissClickListener implements View.OnClickListener {
    private final Wheel wheel;

    public WheelDismissClickListener(Wheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void onClick(View v) {
        wheel.quitDialog.dismiss();
    }
}
