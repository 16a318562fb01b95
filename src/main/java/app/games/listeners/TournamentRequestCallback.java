/*
 * Handles a Tournament server request: success calls loadQuestion, and failure hides the loading
 * dialog, then picks one of three paths by response code.
 */
package app.games.listeners;

import app.ui.UiUtils;

import com.syvatia.zed.games.Tournament;

import app.api.ResultListenerAdapter;

public class TournamentRequestCallback extends ResultListenerAdapter {
    public final Tournament tournament;

    @Override
    public void onFailure(int responseCode, String responseMessage) {
        if (this.tournament.loadingDialog.isShowing()) {
            this.tournament.loadingDialog.dismiss();
        }
        // Code -9 builds the error dialog with a RetryCallback that wraps this callback.
        if (responseCode == -9) {
            this.tournament.errorDialog = UiUtils.createDialog(this.tournament.errorDialog, this.tournament, new RetryCallback(this));
        } else if (responseCode == 2) {
            if (this.tournament.loadingDialog.isShowing()) {
                this.tournament.loadingDialog.dismiss();
            }
            // Code 2 sets activity result 10 before showing the message, so the activity that
            // started the Tournament receives 10.
            this.tournament.setResult(10);
            UiUtils.showMessage(this.tournament, responseMessage, true);
        } else {
            // Any other code shows the message in a snackbar for 10000 ms.
            Tournament.showSnackbar(this.tournament, responseMessage, 10000);
        }
    }

    @Override
    public void onSuccess(String responseMessage) {
        this.tournament.loadQuestion();
    }

    public TournamentRequestCallback(Tournament tournament) {
        this.tournament = tournament;
    }
}
