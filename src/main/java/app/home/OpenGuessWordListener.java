package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.GuessWord;

import java.util.Objects;

public final class OpenGuessWordListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        Home homo = this.home;
        Objects.requireNonNull(homo);
        // Goes through launchGame with guessWordLauncher, so the result returns to that launcher.
        homo.launchGame(new Intent(homo, GuessWord.class), homo.guessWordLauncher);
    }

    public OpenGuessWordListener(Home home) {
        this.home = home;
    }
}
