package app.account.listeners;

import android.widget.Toast;

import com.syvatia.zed.account.Login;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import app.api.DeviceIdHelper;

/**
 * Holds the Login reference for the result callback that is registered on click.
 */
public class LoginFacebookCallbackHolder implements FacebookCallback<LoginResult> {

    public final Login login;

    public LoginFacebookCallbackHolder(final Login login) {
        this.login = login;
    }

    @Override
    public void onSuccess(final LoginResult result) {
        login.signIn(DeviceIdHelper.stringTable[3], result.getAccessToken().getToken());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(final FacebookException error) {
        Toast.makeText(login, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
    }
}
