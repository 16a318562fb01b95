/*
 * Finishes the rHistory activity it was built with whenever the attached view is clicked, with no
 * result set and no other work.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.rHistory;

/**
 * Close button listener
 * it closes the rHistory window
 */
public final class RHistoryCloseClickListener implements View.OnClickListener {

    public final rHistory history;

    public RHistoryCloseClickListener(final rHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(final View view) {
        history.finish();
    }
}
