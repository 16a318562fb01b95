/*
 * Click handler that sets the ScratcherCat purchase count to 0 and dismisses purchaseDialog, so no
 * count carries over once the dialog closes.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.ScratcherCat;

public final class ScratcherCatResetListener implements View.OnClickListener {
    public final ScratcherCat scratcher;

    @Override
    public final void onClick(View view) {
        scratcher.count = 0;
        scratcher.purchaseDialog.dismiss();
    }

    public ScratcherCatResetListener(ScratcherCat scratcher) {
        this.scratcher = scratcher;
    }
}
