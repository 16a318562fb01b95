/*
 * Starts GuessWord through Home.launchGame, passing guessWordLauncher along with the Intent
 * instead of calling startActivity directly.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.GuessWord;

public final class OpenGuessWordListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        home.launchGame(new Intent(home, GuessWord.class), home.guessWordLauncher);
    }

    public OpenGuessWordListener(Home home) {
        this.home = home;
    }
}
