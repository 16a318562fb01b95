/*
 * Runs the sign-in screen. onCreate builds the email login dialog and the password reset dialog,
 * then hands every button to a listener object that keeps a reference back to this activity and
 * calls its public methods and fields. Google and Facebook sign-in end in signIn, which posts a
 * token and the device id to the server. A LoginRequestCallback, wrapped in LoginResponseHandler,
 * then either calls completeLogin or shows a retry dialog or a toast. Google results come back
 * through onActivityResult under request code 235, and other results go to callbackManager once it
 * is set.
 */
package com.syvatia.zed.account;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.syvatia.zed.Home;
import com.syvatia.zed.R;

import java.util.HashMap;

import app.account.listeners.CloseDialogClick;
import app.account.listeners.DismissDialogClick;
import app.account.listeners.ForgotPasswordClick;
import app.account.listeners.LoginCallback;
import app.account.listeners.LoginFacebookClickListener;
import app.account.listeners.LoginFinishRunnable;
import app.account.listeners.LoginGoogleSignInClickListener;
import app.account.listeners.LoginResultListener;
import app.account.listeners.LoginSubmitClick;
import app.account.listeners.OpenPhoneLoginClick;
import app.account.listeners.OpenRegisterClick;
import app.account.listeners.OpenTermsClick;
import app.account.listeners.ResetPasswordClick;
import app.account.listeners.ShowLoginDialogClickListener;
import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.LoginResponseHandler;
import app.api.ResultListenerAdapter;
import app.ui.UiUtils;

/**
 * Sign-in screen: email (login dialog, password reset dialog), Google, Facebook, phone and register.
 */
public class Login extends AppCompatActivity {
    /**
     * Static and reassigned by every onCreate, here and in LoginPhone, so it holds the default
     * preferences of whichever of those activities was created last.
     */
    public static SharedPreferences prefs;
    public boolean loading;
    public Dialog loginDialog;
    public Dialog resetDialog;
    /**
     * Passed into UiUtils.showRetryDialog and replaced by its return value, so repeated failures
     * always go through this one field.
     */
    public Dialog retryDialog;
    public Dialog loadingDialog;
    /**
     * Registered in onCreate because AndroidX lets registerForActivityResult run only before the
     * activity reaches STARTED.
     */
    public ActivityResultLauncher<Intent> launcher;
    /**
     * Stays null until something outside onCreate assigns it, and onActivityResult forwards
     * results only when it is non-null.
     */
    public CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_login);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Must stay in onCreate; registering later in the lifecycle throws IllegalStateException.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LoginResultListener(this));
        loadingDialog = UiUtils.createLoadingDialog(this);

        loginDialog = new Dialog(this);
        loginDialog.setContentView(R.layout.account_login_dialog);
        // The submit, close and forgot listeners all receive this one error view, so any of them
        // can set or clear the same message.
        TextView loginError = loginDialog.findViewById(R.id.login_dialog_error);
        // The submit listener is given the email field, the password field, the error view and the
        // submit button itself.
        loginDialog.findViewById(R.id.login_dialog_submit).setOnClickListener(new LoginSubmitClick(this,
                loginDialog.findViewById(R.id.login_dialog_email), loginDialog.findViewById(R.id.login_dialog_pass),
                loginError, loginDialog.findViewById(R.id.login_dialog_submit)));
        loginDialog.findViewById(R.id.login_dialog_close).setOnClickListener(new DismissDialogClick(this, loginError));
        loginDialog.findViewById(R.id.login_dialog_forgot).setOnClickListener(new ForgotPasswordClick(this, loginError));

        resetDialog = new Dialog(this);
        resetDialog.setContentView(R.layout.account_reset_dialog);
        TextView resetError = resetDialog.findViewById(R.id.reset_dialog_error);
        resetDialog.findViewById(R.id.reset_dialog_submit).setOnClickListener(new ResetPasswordClick(this,
                resetDialog.findViewById(R.id.reset_dialog_email), resetError, resetDialog.findViewById(R.id.reset_dialog_submit)));
        resetDialog.findViewById(R.id.reset_dialog_back).setOnClickListener(new CloseDialogClick(this, resetError));

        findViewById(R.id.login_email).setOnClickListener(new ShowLoginDialogClickListener(this));
        findViewById(R.id.login_google).setOnClickListener(new LoginGoogleSignInClickListener(this));
        findViewById(R.id.login_facebook).setOnClickListener(new LoginFacebookClickListener(this));
        findViewById(R.id.login_phone).setOnClickListener(new OpenPhoneLoginClick(this));
        findViewById(R.id.login_register).setOnClickListener(new OpenRegisterClick(this));
        findViewById(R.id.login_terms).setOnClickListener(new OpenTermsClick(this));
    }

    /**
     * Static, and takes the activity as an argument so that listener objects can call it directly.
     * Home is started first. LoginFinishRunnable is then posted to the main looper, so it runs
     * only after the current callback has returned, and it receives the dialog to close.
     */
    public static void completeLogin(Login login, Dialog dialog) {
        login.startActivity(new Intent(login, Home.class));
        new Handler(Looper.getMainLooper()).post(new LoginFinishRunnable(login, dialog));
    }

    public void showLoginDialog() {
        loginDialog.show();
    }

    public void showResetDialog() {
        resetDialog.show();
    }

    /** Returns the message for the first field that fails, or null when both pass. */
    public String validateInput(String email, String password) {
        // The email is checked first, so when both fields are bad only invalid_email is returned.
        // Neither argument may be null, because matcher and length would throw.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return getString(R.string.invalid_email);
        }
        // A length of 7 returns pass_min, and a length of 8 passes.
        if (password.length() < 8) {
            return getString(R.string.pass_min);
        }
        return null;
    }

    /** Sends a Google or Facebook token to the sign-in path given. */
    public void signIn(String path, String token) {
        // The loading dialog stays up until LoginRequestCallback either dismisses it on failure or
        // hands it to completeLogin on success.
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put(DeviceIdHelper.stringTable[4], token);
        params.put(DeviceIdHelper.stringTable[38], DeviceIdHelper.getDeviceId(this));
        // The callback keeps path and token so that a retry can send exactly the same request
        // again.
        EncryptedPrefs.requestJson(this, getString(R.string.domain_name) + path, params, null, true,
                new LoginResponseHandler(this, new LoginRequestCallback(path, token)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getResult is read only after isSuccessful, and String.valueOf turns a null exception
        // message into the text "null" rather than passing null to the toast.
        if (requestCode == 235) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                signIn(DeviceIdHelper.stringTable[2], task.getResult().getIdToken());
            } else {
                Toast.makeText(this, String.valueOf(task.getException().getMessage()), Toast.LENGTH_LONG).show();
            }
        } else if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Keeps the outer activity as owner, plus the path and token of the request, so that the retry
     * listener can rebuild the call.
     */
    public class LoginRequestCallback extends ResultListenerAdapter {
        public final Login owner = Login.this;
        public final String path;
        public final String token;

        public LoginRequestCallback(String path, String token) {
            this.path = path;
            this.token = token;
        }

        @Override
        public void onSuccess(String message) {
            completeLogin(owner, owner.loadingDialog);
        }

        @Override
        public void onFailure(int code, String message) {
            owner.loadingDialog.dismiss();
            // Code -9 opens a retry dialog carrying this callback, path and token, and every other
            // code shows the server message as a toast.
            if (code == -9) {
                owner.retryDialog = UiUtils.showRetryDialog(owner.retryDialog, owner, new LoginCallback(this, path, token));
            } else {
                Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
