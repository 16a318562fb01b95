/*
 * Wipes the shared session caches when tapped on the host settings screen: both static maps in
 * SessionCache are replaced with new empty ones, so later lookups start empty, and a long toast
 * confirms it.
 */
package app.account.listeners;

import android.view.View;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Settings;

import java.util.HashMap;

import app.listeners.SessionCache;

public final class ClearSessionListener implements View.OnClickListener {
    public final Settings host;

    public ClearSessionListener(Settings host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        SessionCache.listCache = new HashMap<>();
        SessionCache.dataCache = new HashMap<>();

        Toast.makeText(host, host.getString(R.string.session_cleared), Toast.LENGTH_LONG).show();
    }
}
