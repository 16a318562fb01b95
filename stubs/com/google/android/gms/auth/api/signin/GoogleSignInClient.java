// Stand-in for Google sign-in's GoogleSignInClient (play-services-auth). Its sign-in intent is the platform's
// account picker; it signs no one in by itself.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
    }
}
