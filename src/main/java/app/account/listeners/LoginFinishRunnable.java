/*
 * Closes the given dialog if it is still on screen, then finishes the Login activity; as a
 * Runnable it can be posted to run later.
 */
package app.account.listeners;

import android.app.Dialog;

import com.syvatia.zed.account.Login;

public final class LoginFinishRunnable implements Runnable {

    public final Login login;
    public final Dialog dialog;

    public LoginFinishRunnable(final Login login, final Dialog dialog) {
        this.login = login;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // A null dialog is allowed, only a showing dialog is dismissed, and finish runs in every
        // case.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        login.finish();
    }
}
