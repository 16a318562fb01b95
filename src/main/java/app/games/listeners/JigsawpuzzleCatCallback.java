/*
 * Completes an action for JigsawpuzzleCat by reloading the screen through the owning
 * ResultListener and then dismissing actionDialog; the reload starts before the dialog closes.
 */
package app.games.listeners;

import app.listeners.ActionCallback;

import com.syvatia.zed.games.JigsawpuzzleCat.ResultListener;

public final class JigsawpuzzleCatCallback implements ActionCallback {
    private final ResultListener jigsawpuzzleCatOwner;

    public JigsawpuzzleCatCallback(ResultListener jigsawpuzzleCatOwner) {
        this.jigsawpuzzleCatOwner = jigsawpuzzleCatOwner;
    }

    @Override
    public final void onDone() {
        ResultListener owner = jigsawpuzzleCatOwner;
        owner.jigsawpuzzleCat.reload();
        owner.jigsawpuzzleCat.actionDialog.dismiss();
    }
}
