/*
 * Handles the "yes" button of the scratch dialog: it closes the dialog and, unless a request is
 * already pending, marks the Scratcher busy, shows loading and sends a text request whose JSON
 * reply goes to a ScratchCallback.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.R;
import com.syvatia.zed.games.Scratcher;

import app.util.StringDecoder;
import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.StatsReporter;
import app.api.JsonMapResponseHandler;

public final class ScratchYesClickListener implements View.OnClickListener {
    public final Scratcher scratcher;

    public ScratchYesClickListener(Scratcher scratcher) {
        this.scratcher = scratcher;
    }

    @Override
    public final void onClick(View view) {
        scratcher.scratchDialog.dismiss();
        // The busy flag is set before sending, so repeat taps cannot start a second request while
        // one is pending.
        if (!scratcher.busy) {
            scratcher.busy = true;
            // Shown only if not already visible, so the same dialog is not shown twice.
            if (!scratcher.loadingDialog.isShowing())
                scratcher.loadingDialog.show();

            String domainName = scratcher.getString(R.string.domain_name);
            ScratchCallback callback = new ScratchCallback(scratcher);
            // The request address is built from the domain string resource, a fixed table entry
            // and the user's id.
            String url = StringDecoder.decrypt(StringDecoder.prepare(domainName), StatsReporter.stringTable[26], scratcher.userId);
            EncryptedPrefs.requestText(scratcher, url, DeviceIdHelper.getToken(scratcher),
                    new JsonMapResponseHandler(callback));
        }
    }
}
