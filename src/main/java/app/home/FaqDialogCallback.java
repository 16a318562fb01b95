/*
 * Error dialog action for Faq: it calls loadFaq on the load listener's owner to retry, then
 * dismisses that owner's error dialog.
 */
package app.home;

import com.syvatia.zed.Faq;

import app.listeners.ActionCallback;

public final class FaqDialogCallback implements ActionCallback {
    public final Faq.LoadListener host;

    @Override
    public final void onDone() {
        host.owner.loadFaq();
        this.host.owner.errorDialog.dismiss();
    }

    public FaqDialogCallback(Faq.LoadListener host) {
        this.host = host;
    }
}
