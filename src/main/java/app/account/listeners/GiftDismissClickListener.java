package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Gift;

/**
 * Onclick listener
 * it is used to dismiss the gift dialog
 */
public final class GiftDismissClickListener implements View.OnClickListener {

    public final Gift gift;

    public GiftDismissClickListener(final Gift gift) {
        this.gift = gift;
    }

    @Override
    public void onClick(final View view) {
        // Only the dialog is dismissed; the Gift activity stays open.
        gift.giftDialog.dismiss();
    }
}
