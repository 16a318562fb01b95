package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Login;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.Collection;

/**
 * Starts the Facebook login flow when clicked.
 */
public final class LoginFacebookClickListener implements View.OnClickListener {

    public final Login login;

    public LoginFacebookClickListener(final Login login) {
        this.login = login;
    }

    @Override
    public void onClick(final View view) {
        final Collection<String> permissions = Arrays.asList("email", "public_profile");
        LoginManager.getInstance().logInWithReadPermissions(login, permissions);
        // Each click replaces any earlier callback manager; the result callback is registered on
        // this new instance.
        login.callbackManager = CallbackManager.Factory.create();
        // Register the login result callback with the new callback manager
        LoginManager.getInstance().registerCallback(login.callbackManager, new LoginFacebookCallback(login));
    }
}
