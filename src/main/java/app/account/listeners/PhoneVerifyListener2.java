package app.account.listeners;

import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.account.LoginPhone;

/**
 * Completion listener for the phone verification code check
 */
public final class PhoneVerifyListener2 implements o1.i.b.c.l.d {

    public final LoginPhone loginPage;

    /**
     * @param loginPage LoginPhone instance
     */
    public PhoneVerifyListener2(final LoginPhone loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void a(final o1.i.b.c.l.i task) {
        // Hide loading dialog after done
        loginPage.verifyDialog.dismiss();
        // The loading dialog is already closed for both outcomes; only the failure branch sets
        // verificationFailed, and success leaves it as it was.
        if (task.m()) {
            loginPage.onCodeVerified();
        } else {
            String errorMessage;
            final Exception exception = task.h();
            // The verification code entered was invalid
            if (exception instanceof o1.i.d.o.e) {
                errorMessage = loginPage.getString(R.string.invalid_verif_code);
            } else {
                // Any other failure shows its own message; String.valueOf turns a null message
                // into the text "null".
                errorMessage = String.valueOf(exception.getMessage());
            }
            // Show error msg to user
            Toast.makeText(loginPage, errorMessage, Toast.LENGTH_LONG).show();
            loginPage.verificationFailed = true;
        }
    }
}
