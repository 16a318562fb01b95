/*
 * Opens the wHistory screen from the gift screen when tapped, using an explicit intent built on
 * the host activity.
 */
package app.account.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvatia.zed.account.Gift;
import com.syvatia.zed.account.wHistory;

public final class HistoryClickListener implements View.OnClickListener {
    public final Gift host;

    public HistoryClickListener(Gift host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        Activity c = host;
        c.startActivity(new Intent(c, wHistory.class));
    }
}
