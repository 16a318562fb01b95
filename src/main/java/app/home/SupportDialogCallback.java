/*
 * Error dialog action for Support: it dismisses the owner's error dialog first, then reloads the
 * messages with loadMessages.
 */
package app.home;

import com.syvatia.zed.Support;

import app.listeners.ActionCallback;

public final class SupportDialogCallback implements ActionCallback {
    public final Support.LoadListener host;

    @Override
    public final void onDone() {
        host.owner.errorDialog.dismiss();
        host.owner.loadMessages();
    }

    public SupportDialogCallback(Support.LoadListener host) {
        this.host = host;
    }
}
