/*
 * When the action completes, reloads the gift list on the screen that owns the load listener, then
 * dismisses that screen's dialog.
 */
package app.account.listeners;

import com.syvatia.zed.account.Gift;

import app.listeners.ActionCallback;

public final class GiftDismissCallback implements ActionCallback {
    public final Gift.LoadListener owner;

    public GiftDismissCallback(Gift.LoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDone() {
        owner.outer.loadGifts();
        owner.outer.dialog.dismiss();
    }
}
