// Stand-in for Google sign-in's GoogleSignIn (play-services-auth). The result intent is read as it is: an
// account is returned only when it carries an account name and an id token; anything else (cancel, plain
// account pick) is a failed task.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /**
     * The options are ignored, whereas the real client applies them, such as a requested id token.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        String idToken = data == null ? null : data.getStringExtra(AccountManager.KEY_AUTHTOKEN);
        if (email == null || idToken == null) {
            return Tasks.forException(new Exception("Google sign-in was cancelled or gave no id token"));
        }
        return Tasks.forResult(new GoogleSignInAccount(idToken));
    }
}
