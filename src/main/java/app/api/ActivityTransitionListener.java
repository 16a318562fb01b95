package app.api;

import org.mintsoft.mintlib.HtmlGame;

/**
 * Passes the game activity to HtmlGame when the callback fires and
 * applies a fade transition.
 */
public class ActivityTransitionListener implements o1.b.c.q.a_2 {
    public final SubmitClickListener submitClickListener;

    public ActivityTransitionListener(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    @Override
    public void a(o1.b.c.u error) {
        // Fade transition for the game activity
        HtmlGame.handleError(this.submitClickListener.game);
        this.submitClickListener.game.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
