/*
 * Closes the host gift screen when its view is tapped, by finishing that activity.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Gift;

public final class GiftCloseListener implements View.OnClickListener {
    public final Gift host;

    public GiftCloseListener(Gift host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.finish();
    }
}
