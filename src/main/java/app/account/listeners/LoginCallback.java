package app.account.listeners;

import com.syvatia.zed.account.Login;

import app.listeners.ActionCallback;

/**
 * When the action completes, it signs in with the phone and code captured when this callback was
 * created.
 */
public final class LoginCallback implements ActionCallback {

    public final Login.LoginRequestCallback loginOwner;
    public final String phone;
    public final String code;

    public LoginCallback(final Login.LoginRequestCallback loginOwner, final String phone, final String code) {
        this.loginOwner = loginOwner;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onDone() {
        // Hide dialog after done
        loginOwner.owner.retryDialog.dismiss();
        loginOwner.owner.signIn(phone, code);
    }
}
