/*
 * Keeps a gift id and a value so that, when the action completes, the gift screen owning the send
 * listener sends that gift with that value and then dismisses its dialog.
 */
package app.account.listeners;

import com.syvatia.zed.account.Gift;

import app.listeners.ActionCallback;

public final class GiftSendCallback implements ActionCallback {
    public final Gift.SendListener owner;
    public final String giftId;
    public final String value;

    public GiftSendCallback(Gift.SendListener owner, String giftId, String value) {
        this.owner = owner;
        this.giftId = giftId;
        this.value = value;
    }

    @Override
    public final void onDone() {
        owner.outer.sendGift(giftId, value);
        owner.outer.dialog.dismiss();
    }
}
