/*
 * Drives a WheelView's spin cycle from its animation callbacks. While it is spinning and no stop
 * is requested, each finished run starts another. A stop request becomes the stopping flag at the
 * next run's start. The end of that run resets the flags, writes the result data into the Wheel
 * screen through its SpinHandler and opens a Confetti screen for a card result.
 */
package app.api;

import android.animation.Animator;
import android.content.Intent;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;
import com.syvatia.zed.games.Wheel;
import com.syvatia.zed.helper.Confetti;

import java.util.HashMap;

import app.util.StringDecoder;

public class WheelAnimatorListener implements Animator.AnimatorListener {
    public final WheelView view;

    public WheelAnimatorListener(WheelView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Clears an earlier highlight before the wheel moves, redrawing only when one was set.
        if (view.highlightedIndex != -1) {
            view.highlightedIndex = -1;
            view.invalidate();
        }
        // Setting stopping at a run's start, not when the stop is requested, makes the end of this
        // run the one that finishes the spin.
        if (view.stopRequested) {
            view.stopping = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Ends that arrive after spinning was cleared are ignored, so the finishing branch runs
        // once per spin.
        if (!view.spinning) return;

        if (!view.stopRequested) {
            // 20 full turns (7200 degrees) at a linear rate over 16 seconds, so the speed stays
            // constant from one run to the next.
            view.animator.setInterpolator(new LinearInterpolator()).setDuration(16000L).rotationBy(360 * 20).start();
        }

        if (view.stopping) {
            view.spinning = false;
            view.stopRequested = false;
            view.stopping = false;

            if (view.spinListener != null) {
                HashMap<String, String> map = view.resultData;

                Wheel.SpinHandler handler = (Wheel.SpinHandler) view.spinListener;
                String balance = map.get("balance");
                handler.wheel.balanceView.setText(balance);
                Home.balance = balance;
                // parseInt throws NumberFormatException if "free" or "played" is absent or not a
                // number.
                handler.wheel.freeSpins = Integer.parseInt(map.get("free"));
                handler.wheel.played = Integer.parseInt(map.get("played"));
                Wheel wheel = handler.wheel;
                TextView remainingText = wheel.remainingText;
                // Remaining spins: with spinLimit 5 and freeSpins 2 it shows 3; with freeSpins
                // above the limit it shows 0.
                StringDecoder.setCountText(wheel.freeSpins <= wheel.spinLimit ? wheel.spinLimit - wheel.freeSpins : 0, wheel.totalSpins, remainingText);
                handler.wheel.card = map.get("card");
                String card = handler.wheel.card;
                // A null card opens no Confetti screen; otherwise the card value picks the icon
                // and whether the screen is started directly or through the launcher with request
                // code 11 or 12.
                if (card != null) {
                    if (card.equals("")) {
                        Intent intent = new Intent(handler.wheel, Confetti.class);
                        intent.putExtra("text", map.get("message"));
                        intent.putExtra("icon", R.drawable.icon_free);
                        handler.wheel.startActivity(intent);
                        handler.wheel.card = null;
                    } else if (!handler.wheel.card.equals("")) {
                        Intent intent;
                        int code;
                        if (handler.wheel.card.startsWith("")) {
                            intent = new Intent(handler.wheel, Confetti.class);
                            intent.putExtra("text", map.get("message"));
                            intent.putExtra("icon", R.drawable.icon_card);
                            code = 11;
                        } else {
                            intent = new Intent(handler.wheel, Confetti.class);
                            intent.putExtra("text", map.get("message"));
                            intent.putExtra("icon", R.drawable.icon_card);
                            code = 12;
                        }
                        intent.putExtra("code", code);
                        intent.putExtra("btn_text", handler.wheel.getString(R.string.check_card));
                        handler.wheel.launcher.launch(intent, null);
                    } else {
                        Intent intent = new Intent(handler.wheel, Confetti.class);
                        intent.putExtra("text", map.get("message"));
                        intent.putExtra("icon", R.drawable.icon_coin);
                        handler.wheel.startActivity(intent);
                        handler.wheel.card = null;
                    }
                }

                // Once the wheel has stopped, the last segment is highlighted and invalidate
                // redraws it.
                view.clearAnimation();
                view.highlightedIndex = view.segmentCount - 1;
                view.invalidate();
            }
        }
    }
}
