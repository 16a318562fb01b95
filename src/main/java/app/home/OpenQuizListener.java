/*
 * Starts QuizCat through Home.launchGame, passing quizLauncher along with the Intent instead of
 * calling startActivity directly.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.QuizCat;

public final class OpenQuizListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        home.launchGame(new Intent(home, QuizCat.class), home.quizLauncher);
    }

    public OpenQuizListener(Home home) {
        this.home = home;
    }
}
