/*
 * Click handler that lowers the ScratcherCat purchase count by one and shows the new value.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.ScratcherCat;

public final class ScratcherCatDecrementListener implements View.OnClickListener {
    public final ScratcherCat scratcher;

    @Override
    public final void onClick(View view) {
        // At count 1 a click does nothing, so this handler never takes the count below 1.
        if (scratcher.count > 1) {
            int count = scratcher.count - 1;
            scratcher.count = count;
            scratcher.countView.setText(String.valueOf(count));
        }
    }

    public ScratcherCatDecrementListener(ScratcherCat scratcher) {
        this.scratcher = scratcher;
    }
}
