package app.account.listeners;

import com.syvatia.zed.account.Gift;

import app.listeners.ActionCallback;

public final class GiftSendCallback implements ActionCallback {
    public final Gift.SendListener owner;
    public final String type;
    public final String value;

    public GiftSendCallback(Gift.SendListener owner, String type, String value) {
        this.owner = owner;
        this.type = type;
        this.value = value;
    }

    @Override
    public final void onDone() {
        owner.outer.sendGift(type, value);
        owner.outer.dialog.dismiss();
    }
}
