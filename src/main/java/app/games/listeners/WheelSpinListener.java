/*
 * Starts a wheel spin: when idle, it plays the button animation, stops with a toast if no free
 * spins remain, shows the balance less the extra multiplier cost, reports failure when state is 0,
 * and otherwise rotates the wheel.
 */
package app.games.listeners;

import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.widget.Toast;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;
import com.syvatia.zed.games.Wheel;

import app.api.WheelAnimatorListener;
import app.api.WheelView;

public final class WheelSpinListener implements View.OnClickListener {
    public final Wheel wheel;

    @Override
    public final void onClick(View view) {
        if (!wheel.wheelView.spinning) {
            wheel.startButton.startAnimation(wheel.animation);
            if (wheel.freeSpins == 0) {
                Toast.makeText(wheel, wheel.getString(R.string.try_tomorrow), Toast.LENGTH_LONG).show();
                return;
            }
            int balance = Integer.parseInt(Home.balance);
            int count = wheel.baseMultiplier;
            if (count > wheel.multiplier) {
                count = 0;
            } else {
                count = wheel.multiplier - wheel.baseMultiplier;
            }
            // Example: balance 100, base 1, multiplier 3 and cost 10 show 80; only the text
            // changes here.
            wheel.balanceView.setText(String.valueOf(balance - (count * wheel.cost)));
            WheelView wheelView = wheel.wheelView;
            if (wheelView.state == 0) {
                ((Wheel.WheelCallback) wheelView.callback).onFailure(0, WheelView.messages[1]);
                return;
            }
            if (!wheelView.spinning) {
                wheelView.spinning = true;
                // The animator and its listener are created once and reused on later spins.
                if (wheelView.animator == null) {
                    wheelView.animatorListener = new WheelAnimatorListener(wheelView);
                    wheelView.animator = wheelView.animate().setListener(wheelView.animatorListener);
                }
                // Rotation is reduced below 360 before animating to 720, so from 90 degrees the
                // wheel turns 630 degrees.
                float rotation = wheelView.getRotation() % 360.0f;
                wheelView.setRotation(rotation);
                // Duration shrinks with the start angle: 90 degrees gives 4000 minus 16, which is
                // 3984 ms.
                wheelView.animator.setInterpolator(new AnticipateInterpolator(0.5f)).setDuration(4000 - ((int) ((rotation * 360.0f) / 2000.0f))).rotation(720.0f).start();
                // spinRunnable runs 5000 ms after the start, later than the 4000 ms maximum
                // animation.
                wheelView.handler.postDelayed(wheelView.spinRunnable, 5000);
            }
        }
    }

    public WheelSpinListener(Wheel wheel) {
        this.wheel = wheel;
    }
}
