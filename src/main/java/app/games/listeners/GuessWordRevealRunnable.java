/*
 * Reveals one word: hides the placeholder view, puts the word on the other view with a green
 * background, and bounces that view in over 500 ms, after which a GuessWordCheckRunnable for the
 * same GuessWord runs.
 */
package app.games.listeners;

import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.syvatia.zed.R;
import com.syvatia.zed.games.GuessWord;

public final class GuessWordRevealRunnable implements Runnable {
    public final GuessWord guessWord;
    public final TextView hiddenView;
    public final TextView shownView;
    public final String word;

    @Override
    public final void run() {
        hiddenView.setVisibility(View.GONE);
        shownView.setText(word);
        shownView.setBackgroundResource(R.drawable.button_3d_green);
        // Both axes start at 0.3 so the next step's animation has something to grow to 1.0; left
        // at 1.0 the bounce would not be seen.
        shownView.setScaleX(0.3f);
        shownView.setScaleY(0.3f);
        // withEndAction runs the check only when this animation ends normally.
        shownView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).setInterpolator(new BounceInterpolator()).withEndAction(new GuessWordCheckRunnable(guessWord)).start();
    }

    public GuessWordRevealRunnable(GuessWord guessWord, TextView hiddenView, TextView shownView, String word) {
        this.guessWord = guessWord;
        this.hiddenView = hiddenView;
        this.shownView = shownView;
        this.word = word;
    }
}
