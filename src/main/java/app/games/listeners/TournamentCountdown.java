/*
 * Countdown timer for a Tournament question: each tick shows the remaining whole seconds in
 * timeView; at the end it marks time up, shows zero, closes any visible snackbar and submits if
 * answered.
 */
package app.games.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.util.StringDecoder;

import com.syvatia.zed.games.Tournament;

public class TournamentCountdown extends CountDownTimer {
    public final Tournament tournament;

    @Override
    public void onFinish() {
        this.tournament.timeUp = true;
        this.tournament.timeView.setText("Time: 0");
        if (this.tournament.snackbar != null && this.tournament.snackbar.isShown()) {
            this.tournament.snackbar.dismiss();
        }
        // With answered false only timeUp is recorded and nothing is submitted.
        if (this.tournament.answered) {
            Tournament.submitAnswer(this.tournament);
        }
    }

    @Override
    public void onTick(long millis) {
        TextView textView = this.tournament.timeView;
        // millis / 1000 is integer division: 4999 ms left shows 4.
        textView.setText(StringDecoder.text("Time: ").append(millis / 1000).toString());
    }

    public TournamentCountdown(Tournament tournament, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.tournament = tournament;
    }
}
