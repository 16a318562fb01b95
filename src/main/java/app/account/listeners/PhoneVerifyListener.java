/*
 * Runs the two-step phone sign-in of the host screen with Firebase Auth, choosing the step from
 * host.step on each tap. Step 1 joins the dial code and the typed digits and asks
 * PhoneAuthProvider to send a code, with PhoneAuthHandler receiving the result. Step 2 signs in
 * using the typed code and the stored verificationId, with PhoneSignInCompleteListener receiving
 * the result. canSubmit is cleared before each request, so later taps are ignored until other code
 * sets it again.
 */
package app.account.listeners;

import android.view.View;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Login;
import com.syvatia.zed.account.LoginPhone;
import com.google.firebase.auth.FirebaseAuth;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PhoneVerifyListener implements View.OnClickListener {
    public final LoginPhone host;

    public PhoneVerifyListener(LoginPhone host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        LoginPhone c = this.host;
        if (!c.canSubmit) {
            return;
        }
        int i = c.step;

        // step 1: request an SMS code for the entered number
        if (i == 1) {
            c.progressDialog.show();
            c.phoneNumber = (new StringBuilder()).append(c.dialCode).append(c.inputField.getText().toString()).toString();
            // The country code is saved in Login.prefs under "cc" before the request is made, so
            // it is stored even if verification later fails.
            Login.prefs.edit().putString("cc", c.countryCode).apply();
            c.canSubmit = false;
            try {
                FirebaseAuth auth = c.auth;
                Objects.requireNonNull(auth, "null reference");
                String ph = c.phoneNumber;
                // Converting 60 from seconds to seconds leaves 60, which is inside the 0 to 120
                // range that the check below enforces.
                Long num = 60L;

                TimeUnit unit = TimeUnit.SECONDS;
                Long num2 = unit.convert(num, unit);
                PhoneAuthHandler callback = new PhoneAuthHandler(c);
                if (num2 < 0L || num2 > 120L) {
                    throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
                }
                PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(auth).setPhoneNumber(ph)
                        .setTimeout(num2, unit).setActivity(c).setCallbacks(callback).build());
            } catch (Exception e) {
                if (c.progressDialog.isShowing()) {
                    c.progressDialog.dismiss();
                }
                Toast.makeText(c, "Cannot verify the number at this time!", Toast.LENGTH_LONG).show();
                c.finish();
            }
            return;
        }
        // step 2: sign in with the received SMS code
        if (i == 2) {
            String code = c.inputField.getText().toString();
            // The code must be exactly six characters. Any other length only shows a toast and
            // leaves canSubmit and the dialog unchanged.
            if (code.length() != 6) {
                Toast.makeText(c, c.getString(R.string.invalid_verif_code), Toast.LENGTH_LONG).show();
                return;
            }
            c.progressDialog.show();
            c.canSubmit = false;

            // Sign-in pairs the stored verificationId with the typed code, and
            // PhoneSignInCompleteListener receives the result.
            Task<AuthResult> task = c.auth.signInWithCredential(PhoneAuthProvider.getCredential(c.verificationId, code));
            PhoneSignInCompleteListener listener = new PhoneSignInCompleteListener(c);
            task.addOnCompleteListener(c, listener);
        }
    }
}
