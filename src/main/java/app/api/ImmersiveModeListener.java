/*
 * Reapplies one fixed system UI visibility value to the game window's decor view whenever
 * visibility changes, so any change the system makes is immediately overwritten.
 */
package app.api;

import android.view.View;

import org.mintsoft.mintlib.HtmlGame;

public class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {

    public final HtmlGame game;

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        game.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    public ImmersiveModeListener(HtmlGame game) {
        this.game = game;
    }
}
