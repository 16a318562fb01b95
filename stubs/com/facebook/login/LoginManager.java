// Stand-in for com.facebook.login.LoginManager (the Facebook SDK is not linked in this build). There is
// no Facebook login screen here: a login attempt answers, on the main thread, with an error to the
// callback registered for it. It signs no one in.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private CallbackManager callbackManager;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callbackManager != null && callbackManager.callback != null) {
                callbackManager.callback.onError(new FacebookException("Facebook login is not available in this build"));
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        callbackManager.callback = callback;
    }
}
