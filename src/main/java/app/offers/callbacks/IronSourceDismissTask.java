/*
 * When run, hides the progress dialog and finishes the ironsrc_c screen, but only if its completed
 * flag is still false.
 */
package app.offers.callbacks;

import com.syvatia.zed.sdkoffers.ironsrc_c;

public final class IronSourceDismissTask implements Runnable {
    public final ironsrc_c owner;

    public IronSourceDismissTask(ironsrc_c owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!owner.completed) {
            owner.progressDialog.dismiss();
            owner.finish();
        }

    }
}
