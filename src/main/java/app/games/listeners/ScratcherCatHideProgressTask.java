/*
 * Runnable that dismisses the ScratcherCat's progressDialog only while it is showing, so running
 * it late or twice does nothing extra.
 */
package app.games.listeners;

import com.syvatia.zed.games.ScratcherCat;

public final class ScratcherCatHideProgressTask implements Runnable {
    public final ScratcherCat scratcher;

    @Override
    public final void run() {
        if (scratcher.progressDialog.isShowing()) {
            scratcher.progressDialog.dismiss();
        }
    }

    public ScratcherCatHideProgressTask(ScratcherCat scratcher) {
        this.scratcher = scratcher;
    }
}
