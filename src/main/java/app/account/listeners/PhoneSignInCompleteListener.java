/*
 * Handles the result of checking a phone verification code for LoginPhone. It always closes the
 * progress dialog first. A success calls finishLogin; a failure becomes a toast, with the
 * invalid-code string for a rejected code and the exception's own message otherwise.
 */
package app.account.listeners;

import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.account.LoginPhone;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

/**
 * Completion listener for the phone verification code check
 */
public final class PhoneSignInCompleteListener implements OnCompleteListener<AuthResult> {

    public final LoginPhone loginPage;

    /**
     * @param loginPage LoginPhone instance
     */
    public PhoneSignInCompleteListener(final LoginPhone loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void onComplete(final Task<AuthResult> task) {
        // Hide loading dialog after done
        loginPage.progressDialog.dismiss();
        // The loading dialog is already closed for both outcomes; only the failure branch sets
        // canSubmit again, so Verify works for the next code; success leaves it as it was.
        if (task.isSuccessful()) {
            loginPage.finishLogin();
        } else {
            String errorMessage;
            final Exception exception = task.getException();
            // The verification code entered was invalid
            if (exception instanceof FirebaseAuthInvalidCredentialsException) {
                // FirebaseAuthInvalidCredentialsException is what Firebase Auth raises for a wrong
                // or malformed code, so this case gets the app's own wording.
                errorMessage = loginPage.getString(R.string.invalid_verif_code);
            } else {
                // Any other failure shows its own message; String.valueOf turns a null message
                // into the text "null".
                errorMessage = String.valueOf(exception.getMessage());
            }
            // Show error msg to user
            Toast.makeText(loginPage, errorMessage, Toast.LENGTH_LONG).show();
            loginPage.canSubmit = true;
        }
    }
}
