/*
 * A retry callback: onDone dismisses the dialog of the activity reached through game.outer, then
 * calls either board.submit or board.loadFromServer.
 */
package common.game.action.tasks;

import com.syvatia.zed.games.Imagepuzzle.BoardHandler;

import app.listeners.ActionCallback;

/**
 * Retry action of the puzzle requests: 1 loads the puzzle again, 2 submits it again.
 */
public class ListenerAction implements ActionCallback {
    public final BoardHandler game;
    public final int action;

    public ListenerAction(BoardHandler game, int action) {
        this.game = game;
        this.action = action;
    }

    @Override
    public void onDone() {
        // The dialog is dismissed before the new request starts.
        game.outer.dialog.dismiss();
        // Any value other than 2, including 1, loads the puzzle again.
        if (action == 2) {
            game.outer.board.submit();
        } else {
            game.outer.board.loadFromServer();
        }
    }
}
