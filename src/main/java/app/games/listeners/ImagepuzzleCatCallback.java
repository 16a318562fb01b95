/*
 * Callback run when an action finishes on the picture-puzzle category screen: it reloads that
 * screen's data through the outer activity, then dismisses its dialog.
 */
package app.games.listeners;

import com.syvatia.zed.games.ImagepuzzleCat.ImagepuzzleCatListener;

import app.listeners.ActionCallback;

public final class ImagepuzzleCatCallback implements ActionCallback {
    public final ImagepuzzleCatListener owner;
    public ImagepuzzleCatCallback(ImagepuzzleCatListener owner) {
        this.owner = owner;
    }
    @Override
    public final void onDone() {
        this.owner.outer.loadData();
        this.owner.outer.dialog.dismiss();
    }
}
