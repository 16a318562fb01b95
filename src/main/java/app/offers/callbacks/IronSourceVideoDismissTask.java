/*
 * When run, closes the ironsrc_v screen and its progress dialog only while completed is false;
 * once completed is set, running it does nothing.
 */
package app.offers.callbacks;

import com.syvatia.zed.sdkoffers.ironsrc_v;

public final class IronSourceVideoDismissTask implements Runnable {
    public final ironsrc_v owner;

    public IronSourceVideoDismissTask(ironsrc_v owner) {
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
