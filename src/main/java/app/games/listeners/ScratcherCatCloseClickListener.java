/*
 * Finishes the ScratcherCat activity directly when the close control is clicked, with no
 * confirmation dialog.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.ScratcherCat;

public final class ScratcherCatCloseClickListener implements View.OnClickListener {
    private final ScratcherCat scratcherCat;

    public ScratcherCatCloseClickListener(ScratcherCat scratcherCat) {
        this.scratcherCat = scratcherCat;
    }

    @Override
    public final void onClick(View v) {
        scratcherCat.finish();
    }
}
