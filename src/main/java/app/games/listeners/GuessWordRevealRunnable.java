package app.games.listeners;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.syvatia.zed.R;
import com.syvatia.zed.games.GuessWord;

/**
 * Hides the placeholder view and pops the word into the shown view, which turns green.
 */
public final class GuessWordRevealRunnable implements Runnable {
    public final GuessWord guessWord;
    public final TextView hiddenView;
    public final TextView shownView;
    public final String word;

    @Override
    public final void run() {
        GuessWord guessWord2 = this.guessWord;
        TextView textView = this.hiddenView;
        TextView textView2 = this.shownView;
        String str = this.word;
        textView.setVisibility(View.GONE);
        textView2.setText(str);
        textView2.setBackgroundResource(R.drawable.button_3d_green);
        // Starts at 30% scale and bounces to full size over 500 ms; GuessWordCheckRunnable runs
        // only once the animation ends.
        textView2.setScaleX(0.3f);
        textView2.setScaleY(0.3f);
        ViewPropertyAnimator animate = textView2.animate();
        animate.scaleX(1.0f).scaleY(1.0f).setDuration(500).setInterpolator(new BounceInterpolator()).withEndAction(new GuessWordCheckRunnable(guessWord2)).start();
    }

    public GuessWordRevealRunnable(GuessWord guessWord2, TextView textView, TextView textView2, String str) {
        this.guessWord = guessWord2;
        this.hiddenView = textView;
        this.shownView = textView2;
        this.word = str;
    }
}
