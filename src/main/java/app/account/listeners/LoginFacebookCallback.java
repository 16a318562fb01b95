/*
 * Receives the Facebook login outcome for Login. A success passes the access token to Login.signIn
 * together with a string-table value, an error shows its message, and a cancel does nothing.
 */
package app.account.listeners;

import android.widget.Toast;

import com.syvatia.zed.account.Login;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import app.api.DeviceIdHelper;

/**
 * The Facebook login result callback that is registered on click; a success signs in with its token.
 */
public class LoginFacebookCallback implements FacebookCallback<LoginResult> {

    public final Login login;

    public LoginFacebookCallback(final Login login) {
        this.login = login;
    }

    @Override
    public void onSuccess(final LoginResult result) {
        // The first argument is the shared table entry at index 3, not a literal.
        login.signIn(DeviceIdHelper.stringTable[3], result.getAccessToken().getToken());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(final FacebookException error) {
        // String.valueOf turns a null message into the text "null".
        Toast.makeText(login, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
    }
}
