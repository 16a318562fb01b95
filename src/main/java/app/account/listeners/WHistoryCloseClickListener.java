/*
 * Finishes the held wHistory activity whenever the view it is attached to is clicked, which is the
 * same action WHistoryBackClickListener performs.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.wHistory;

/**
 * Close button listener
 * it closes the wHistory window
 */
public final class WHistoryCloseClickListener implements View.OnClickListener {

    public final wHistory history;

    public WHistoryCloseClickListener(final wHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(final View view) {
        history.finish();
    }
}
