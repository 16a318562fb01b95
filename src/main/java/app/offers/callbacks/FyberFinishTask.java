/*
 * Finishes the screen that owns the fyber ad listener when run, ready to post onto the UI thread.
 */
package app.offers.callbacks;

import com.syvatia.zed.sdkoffers.fyber.AdListener;

public final class FyberFinishTask implements Runnable {
    public final AdListener owner;

    public FyberFinishTask(AdListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.outer.finish();
    }
}
