package app.account.listeners;

import com.syvatia.zed.account.Login;

/**
 * Holds the Login reference for the result callback that is registered on click.
 */
public class LoginFacebookCallbackHolder implements o1.g.g<com.facebook.login.o_2> {

    public final Login login;

    public LoginFacebookCallbackHolder(final Login login) {
        this.login = login;
    }
}
