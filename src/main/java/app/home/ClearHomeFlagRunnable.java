/*
 * Runnable that sets Home.busy back to false, releasing whatever check in Home reads that flag.
 */
package app.home;

import com.syvatia.zed.Home;

public final class ClearHomeFlagRunnable implements Runnable {
    public final Home home;

    @Override
    public final void run() {
        this.home.busy = false;
    }

    public ClearHomeFlagRunnable(Home home) {
        this.home = home;
    }
}
