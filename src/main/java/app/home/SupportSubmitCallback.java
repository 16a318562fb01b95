/*
 * Retry action for a failed Support send. It dismisses the error dialog and resends the same
 * message with sendMessage's flag false, unlike the true used on the first send.
 */
package app.home;

import com.syvatia.zed.Support;

import app.listeners.ActionCallback;

public final class SupportSubmitCallback implements ActionCallback {
    public final Support.SendListener host;
    public final String message;

    @Override
    public final void onDone() {
        host.owner.errorDialog.dismiss();
        host.owner.sendMessage(message, false);
    }

    public SupportSubmitCallback(Support.SendListener host, String message) {
        this.host = host;
        this.message = message;
    }
}
