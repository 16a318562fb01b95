/*
 * Click handler for the end dialog: dismisses the GuessWord's endDialog first, then calls its
 * onBackPressed, so the dialog is closed before back handling runs.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.GuessWord;

public final class GuessWordRetryListener implements View.OnClickListener {
    public final GuessWord.EndRequestListener owner;

    @Override
    public final void onClick(View view) {
        owner.guessWord.endDialog.dismiss();
        owner.guessWord.onBackPressed();
    }

    public GuessWordRetryListener(GuessWord.EndRequestListener owner) {
        this.owner = owner;
    }
}
