/*
 * Counts down to an event on Home and writes the remaining days and an h:mm:ss clock to two text
 * views on each tick. When it ends, Home in state 1 moves to state 2 and its button offers to
 * start; in any other state the event is marked ongoing and the action image stops taking clicks.
 * Either way the live label is shown and Home's timer reference is cleared.
 */
package app.home;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;

import java.util.Locale;

public class EventCountdownTimer extends CountDownTimer {
    public final Home home;
    public final TextView daysText;
    public final TextView timeText;
    /**
     * The days text is set only when the count changes. This starts at -1, so the first tick sets
     * it, a zero-day one included.
     */
    public long lastDays = -1;

    @Override
    public void onFinish() {
        if (home.state == 1) {
            home.state = 2;
            home.enrollButton.setText(home.getString(R.string.lets_start));
            home.enrollButton.setAlpha(1f);
            home.actionImage.setAlpha(0.8f);
        } else {
            home.enrollButton.setText("Ongoing...");
            home.enrollButton.setAlpha(0.5f);
            home.actionImage.setOnClickListener(null);
            home.actionImage.setAlpha(0.1f);
        }
        daysText.setVisibility(View.INVISIBLE);
        timeText.setText(home.getString(R.string.on_live));
        timeText.setTextColor(ContextCompat.getColor(home, R.color.red_1));

        // Clearing the field drops Home's reference to this finished timer.
        home.countdownTimer = null;
    }

    public EventCountdownTimer(Home home, long millisInFuture, long countDownInterval, TextView daysText, TextView timeText) {
        super(millisInFuture, countDownInterval);
        this.home = home;
        this.daysText = daysText;
        this.timeText = timeText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Worked example: 90061000 ms is 90061 s, which gives 1 day, 1 hour, 1 minute and 1
        // second, shown as "In 1 days" and "1:01:01".
        long timeSeconds = millisUntilFinished / 1000;

        long seconds = (timeSeconds % 60);
        long minutes = ((timeSeconds / 60) % 60);
        // Hours wrap at 24 because whole days are shown in the separate days text.
        long hours = ((timeSeconds / 3600) % 24);
        long days = Math.abs(timeSeconds / (3600 * 24));
        if (days != lastDays) {
            lastDays = days;
            daysText.setText("In " + days + " days");
        }
        timeText.setText(String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds));
    }
}
