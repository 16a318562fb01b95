/*
 * Bridges a jigsaw board's request events to its Jigsawpuzzle screen: request starts show the
 * owner's shared loading dialog, and request ends and failures dismiss it. The outcome hooks
 * toast, offer a retry, report the score or unlock the board. All state lives on the owner
 * activity, whose dialogs and views must exist before the board reports anything.
 */
package app.games.listeners;

import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.games.Jigsawpuzzle;

import app.api.JigsawBoardViewListener;
import app.ui.UiUtils;
import lib.games.play.listeners.GameLoadCallback;

/**
 * Jigsawpuzzle's board listener (JigsawBoardView.listener). Request codes: 1 load, 2 help, 3 submit.
 */
public class GameStatsTracker implements JigsawBoardViewListener {
    public final Jigsawpuzzle owner;
    public GameLoadCallback loadCallback;

    public GameStatsTracker(Jigsawpuzzle owner) {
        this.owner = owner;
    }

    // Before a request: loading shown.
    public void recordEvent(int action) {
        owner.loadingDialog.show();
    }

    public void recordProgress(int action) {
        owner.loadingDialog.show();
    }

    // After a request: loading hidden (2); no chances left for help (0).
    public void updateState(int state) {
        // Only state 0 adds the toast; every state still dismisses the spinner.
        if (state == 0) {
            Toast.makeText(owner, owner.getString(R.string.no_more_chance), Toast.LENGTH_LONG).show();
        }
        owner.loadingDialog.dismiss();
    }

    public void hideProgress(int state) {
        owner.loadingDialog.dismiss();
    }

    // The level could not be had: no chances left.
    public void setPhase(int phase) {
        Toast.makeText(owner, owner.getString(R.string.no_more_chance), Toast.LENGTH_LONG).show();
        owner.finish();
    }

    // -9: a retry dialog for the request.
    public void setState(int action) {
        showOffline(action);
    }

    public void showOffline(int action) {
        owner.loadingDialog.dismiss();
        // The dialog is built once and stored back on the owner, so repeat failures reuse it; the
        // action code travels with the listener so the same request is retried.
        owner.selectDialog = UiUtils.showRetryDialog(owner.selectDialog, owner, new SelectionConfirmListener(this, action));
    }

    // The level is solved: its score goes back to JigsawpuzzleCat.
    public void showValue(int score) {
        owner.won += score;
        // won is a running total passed as the activity result code: 20 already won plus a score
        // of 5 returns 25.
        owner.setResult(owner.won);
        UiUtils.showMessageDialog(owner.closeDialog, owner.getString(R.string.you_won) + " " + score);
    }

    // The pieces are laid out.
    public void onStateChanged(int state) {
        owner.loadingDialog.dismiss();
        owner.titleView.setText(owner.puzzleView.title);
        owner.puzzleView.ready = true;
        owner.puzzleView.restart = true;
    }
}
