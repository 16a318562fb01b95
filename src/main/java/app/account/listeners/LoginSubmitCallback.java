/*
 * Finishes or recovers an email login request for Login. On success it hands control to
 * Login.completeLogin with the login dialog. On failure it either swaps the dialog for a retry
 * dialog or restores the form so the user can try again. It undoes the state LoginSubmitClick sets
 * before sending: a non-cancelable dialog, the loading flag and the waiting label.
 */
package app.account.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Login;

import app.api.ResultListenerAdapter;
import app.ui.UiUtils;

/**
 * Result listener for the email login and registration requests. On failure it puts the login
 * dialog back into a usable state.
 */
public class LoginSubmitCallback extends ResultListenerAdapter {

    public final Login login;
    public final TextView errorText;
    public final Button submitButton;
    
    public LoginSubmitCallback(Login login, Button submitButton, TextView errorText) {
        this.login = login;
        this.submitButton = submitButton;
        this.errorText = errorText;
    }

    @Override
    public void onSuccess(String result) {
        Login.completeLogin(this.login, this.login.loginDialog);
    }

    @Override
    public void onFailure(int errNum, String message) {
        // Cancelable is restored first so the user can leave either the retry dialog or the error
        // state.
        this.login.loginDialog.setCancelable(true);
        // Code -9 swaps the login dialog for a retry dialog. Any other code keeps the dialog open,
        // clears loading and shows the server message.
        if (errNum == -9) {
            this.login.loginDialog.dismiss();
            // The returned dialog is stored back in login.retryDialog. In this branch loading
            // stays true and the button keeps its waiting text. This callback, the button and the
            // error view are passed on to LoginDoneCallback.
            this.login.retryDialog = UiUtils.showRetryDialog(this.login.retryDialog, this.login, new LoginDoneCallback(this,submitButton,errorText));
        } else {
            this.login.loading = false;
            // The label goes back to the login text, replacing the wait text set on submit.
            this.submitButton.setText(this.login.getString(R.string.login));
            this.errorText.setText(message);
            this.errorText.setVisibility(View.VISIBLE);
        }
    }
}
