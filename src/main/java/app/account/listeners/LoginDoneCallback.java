package app.account.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Login;

import app.listeners.ActionCallback;

/**
 * When the action completes, it resets the login form and then runs the login again.
 */
public final class LoginDoneCallback implements ActionCallback {

    public final LoginSubmitCallback loginPage;
    public final Button loginButton;
    public final TextView loginHint;

    public LoginDoneCallback(final LoginSubmitCallback loginPage, final Button loginButton,
                             final TextView loginHint) {
        this.loginPage = loginPage;
        this.loginButton = loginButton;
        this.loginHint = loginHint;
    }

    @Override
    public void onDone() {
        // Hide dialog after done
        loginPage.login.retryDialog.dismiss();
        final Login login = loginPage.login;
        // loading is cleared and the button and hint are reset before showLoginDialog, so the form is back in
        // its idle state when it shows.
        login.loading = false;
        loginButton.setText(login.getString(R.string.login));
        loginHint.setVisibility(View.GONE);
        loginPage.login.showLoginDialog();
    }
}
