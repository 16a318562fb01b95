/*
 * Confirm action for a selection: sends the index fixed at construction to the puzzle view reached
 * through holder.owner, then dismisses that owner's selectDialog.
 */
package app.games.listeners;

import app.listeners.ActionCallback;

public final class SelectionConfirmListener implements ActionCallback {
    public final int index;
    public final GameStatsTracker holder;

    @Override
    public final void onDone() {
        holder.owner.puzzleView.onButtonClicked(index);
        holder.owner.selectDialog.dismiss();
    }

    public SelectionConfirmListener(GameStatsTracker holder, int index) {
        this.holder = holder;
        this.index = index;
    }
}
