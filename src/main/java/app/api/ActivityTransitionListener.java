package app.api;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import org.mintsoft.mintlib.HtmlGame;

/**
 * Passes the game activity to HtmlGame when the callback fires and
 * applies a fade transition.
 */
public class ActivityTransitionListener implements Response.ErrorListener {
    public final SubmitClickListener submitClickListener;

    public ActivityTransitionListener(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Fade transition for the game activity
        HtmlGame.invokeSuperBackPressedA(this.submitClickListener.game);
        this.submitClickListener.game.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
