package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.QuizCat;

import java.util.Objects;

public final class OpenQuizListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        Home homo = this.home;
        Objects.requireNonNull(homo);
        // Goes through launchGame with quizLauncher, so the quiz result returns to that launcher.
        homo.launchGame(new Intent(homo, QuizCat.class), homo.quizLauncher);
    }

    public OpenQuizListener(Home home) {
        this.home = home;
    }
}
