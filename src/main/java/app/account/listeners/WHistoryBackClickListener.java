/*
 * Finishes the wHistory activity when the view it is set on is clicked; it acts the same as
 * WHistoryCloseClickListener.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.wHistory;

/**
 * Back button listener
 * it closes the wHistory window
 */
public final class WHistoryBackClickListener implements View.OnClickListener {

    public final wHistory history;

    public WHistoryBackClickListener(final wHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(final View view) {
        history.finish();
    }
}
