/*
 * Click handler that raises the ScratcherCat purchase count by one, but only when balance covers
 * cost for the new count; otherwise it shows an insufficient-balance toast and leaves count
 * unchanged.
 */
package app.games.listeners;

import android.view.View;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.games.ScratcherCat;

public final class ScratcherCatBalanceIncreaseListener implements View.OnClickListener {
    public final ScratcherCat scratcher;

    @Override
    public final void onClick(View view) {
        // Compares against cost times the new count: balance 30, cost 10, count 3 stops at 3.
        if (scratcher.balance < scratcher.cost * (scratcher.count + 1)) {
            Toast.makeText(scratcher, scratcher.getString(R.string.insufficient_balance), Toast.LENGTH_LONG).show();
            return;
        }
        int count = scratcher.count + 1;
        scratcher.count = count;
        // The view gets the same value just stored, so the field and the display stay in step.
        scratcher.countView.setText(String.valueOf(count));
    }

    public ScratcherCatBalanceIncreaseListener(ScratcherCat scratcher) {
        this.scratcher = scratcher;
    }
}
