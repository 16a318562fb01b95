/*
 * OK handler for the dialog shown after a password reset. It reaches the Login activity through
 * the ResetPasswordCallback's login field and finishes that activity.
 */
package app.account.listeners;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and closes the login window
 */
public final class ResetDoneOkClickListener implements DialogInterface.OnClickListener {

    public final ResetPasswordCallback page;

    public ResetDoneOkClickListener(final ResetPasswordCallback page) {
        this.page = page;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        // The dialog is dismissed before finish() so it is not left attached to a closing window.
        dialogInterface.dismiss();
        page.login.finish();
    }
}
