/*
 * Closes the screen that owns the balance callback, hiding its progress dialog first if it is
 * still showing.
 */
package app.offers.callbacks;

import com.syvatia.zed.sdkoffers.ayetstudios.BalanceCallback;

public final class AyetDismissTask implements Runnable {
    public final BalanceCallback owner;

    public AyetDismissTask(BalanceCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.outer.progressDialog.isShowing()) {
            owner.outer.progressDialog.dismiss();
        }

        owner.outer.finish();
    }
}
