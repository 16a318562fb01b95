/*
 * Click handler that opens Login's email dialog through showLoginDialog, without checking the
 * loading flag first.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Login;

/**
 * Login Listener
 * it shows the email login dialog
 */
public final class ShowLoginDialogClickListener implements View.OnClickListener {

    public final Login login;

    public ShowLoginDialogClickListener(final Login login) {
        this.login = login;
    }

    @Override
    public void onClick(final View view) {
        // Unlike LoginDoneCallback, loading and the button text are left unchanged before showLoginDialog.
        login.showLoginDialog();
    }
}
