/*
 * Confirm action for a tile choice: passes the TextView and index fixed at construction to the
 * GuessWord's selectTile, then dismisses confirmDialog. One instance therefore always acts on the
 * same tile.
 */
package app.games.listeners;

import android.widget.TextView;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.GuessWord;

public final class GuessWordTileListener implements ActionCallback {
    public final int index;
    public final GuessWord.TileRequestListener owner;
    public final TextView view;

    @Override
    public final void onDone() {
        owner.guessWord.selectTile(view, index);
        owner.guessWord.confirmDialog.dismiss();
    }

    public GuessWordTileListener(GuessWord.TileRequestListener owner, TextView view, int index) {
        this.owner = owner;
        this.view = view;
        this.index = index;
    }
}
