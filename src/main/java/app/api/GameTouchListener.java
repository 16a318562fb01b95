/*
 * Touch listener that marks the shared game active on every touch, then returns false so the view
 * still handles the event.
 */
package app.api;

import android.view.MotionEvent;
import android.view.View;

import org.mintsoft.mintlib.HtmlGame;

public class GameTouchListener implements View.OnTouchListener {
    public final HtmlGame game;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        game.tickActive = true;
        return false;
    }

    public GameTouchListener(HtmlGame game) {
      this.game = game;
   }
}
