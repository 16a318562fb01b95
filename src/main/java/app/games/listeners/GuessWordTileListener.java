package app.games.listeners;

import android.widget.TextView;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.GuessWord;
import com.syvatia.zed.games.GuessWord$TileRequestListener;

/**
 * Confirm action for choosing a tile: passes the stored view and index to selectTile on the outer
 * GuessWord, then dismisses confirmDialog.
 */
public final class GuessWordTileListener implements ActionCallback {
    public final int index;
    public final GuessWord$TileRequestListener owner;
    public final TextView view;

    @Override
    public final void onDone() {
        GuessWord$TileRequestListener outer = this.owner;
        TextView view2 = this.view;
        int index2 = this.index;
        int zero = GuessWord.ZERO;
        outer.this$0.selectTile(view2, index2);
        outer.this$0.confirmDialog.dismiss();
    }

    public GuessWordTileListener(GuessWord$TileRequestListener owner2, TextView textView, int index2) {
        this.owner = owner2;
        this.view = textView;
        this.index = index2;
    }
}
