/*
 * One poll step for Support, which is rescheduled on Support's handler.
 */
package app.home;

import com.syvatia.zed.Support;

public final class SupportPollRunnable implements Runnable {
    public final Support support;

    @Override
    public final void run() {
        // Messages load only while loaded is false, and setting it makes later runs skip the load.
        // Each run still posts pollTask again 20000 ms later.
        if (!support.loaded) {
            support.loaded = true;
            support.loadMessages();
        }
        support.handler.postDelayed(support.pollTask, 20000L);
    }

    public SupportPollRunnable(Support support) {
        this.support = support;
    }
}
