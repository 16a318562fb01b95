package app.account.listeners;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Login;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Starts the Google sign in flow when clicked.
 */
public final class LoginGoogleSignInClickListener implements View.OnClickListener {

    public final Login login;

    public LoginGoogleSignInClickListener(final Login login) {
        this.login = login;
    }

    @Override
    public void onClick(final View view) {
        // Build sign in options from the base options with the server client id
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(login.getString(R.string.g_server_client_id)).requestEmail().build();
        Intent intent = GoogleSignIn.getClient(login, options).getSignInIntent();
        // 235 is the request code; the result handler in Login must check for the same value.
        login.startActivityForResult(intent, 235);
    }
}
