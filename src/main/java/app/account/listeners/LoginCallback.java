package app.account.listeners;

import com.syvatia.zed.account.Login;

import app.listeners.ActionCallback;

/**
 * When the action completes, it signs in again with the path and token captured when this callback
 * was created.
 */
public final class LoginCallback implements ActionCallback {

    public final Login.LoginRequestCallback loginOwner;
    public final String path;
    public final String token;

    public LoginCallback(final Login.LoginRequestCallback loginOwner, final String path, final String token) {
        this.loginOwner = loginOwner;
        this.path = path;
        this.token = token;
    }

    @Override
    public void onDone() {
        // Hide dialog after done
        loginOwner.owner.retryDialog.dismiss();
        loginOwner.owner.signIn(path, token);
    }
}
