package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Login;

/**
 * Login Listener
 * it runs the login action of the login window
 */
public final class LoginRetryClickListener implements View.OnClickListener {

    public final Login login;

    public LoginRetryClickListener(final Login login) {
        this.login = login;
    }

    @Override
    public void onClick(final View view) {
        // Unlike LoginDoneCallback, loading and the button text are left unchanged before showLoginDialog.
        login.showLoginDialog();
    }
}
