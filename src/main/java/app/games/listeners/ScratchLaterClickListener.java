/*
 * Dismisses the scratch dialog first, then finishes the Scratcher activity; no request is made on
 * this path.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Scratcher;

/**
 * "Later": the card stays unused and the screen closes.
 */
public final class ScratchLaterClickListener implements View.OnClickListener {
    public final Scratcher scratcher;

    public ScratchLaterClickListener(Scratcher scratcher) {
        this.scratcher = scratcher;
    }

    @Override
    public final void onClick(View view) {
        scratcher.scratchDialog.dismiss();
        scratcher.finish();
    }
}
