package app.account.listeners;

import android.view.View;
import app.ui.UiUtils;
import android.widget.AdapterView;

import com.syvatia.zed.account.wHistory;

/**
 * Item Listener
 * it handles clicks on the wHistory list items
 */
public final class WHistoryItemClickListener implements AdapterView.OnItemClickListener {

    public final wHistory history;

    public WHistoryItemClickListener(final wHistory history) {
        this.history = history;
    }

    /**
     * getItem must not return null, because toString is called on it without a check. Empty text
     * skips the call below.
     */
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long l) {
        // Text of the clicked item
        final String data = adapterView.getAdapter().getItem(position).toString();
        // Pass the item text on only when it is not empty
        if (!data.isEmpty()) {
            UiUtils.showMessage(history, data, false);
        }
    }
}
