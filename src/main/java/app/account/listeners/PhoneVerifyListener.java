package app.account.listeners;

import android.view.View;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Login;
import com.syvatia.zed.account.LoginPhone;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;

import java.util.Objects;
import java.util.concurrent.Executor;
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
            // The full number is the dial code plus the typed digits, so "+1" and "234" give
            // "+1234".
            c.phoneNumber = (new StringBuilder()).append(c.dialCode).append(c.input.getText().toString()).toString();
            // The country code is saved before the request, so it is kept even if verification
            // fails.
            Login.prefs.edit().putString("cc", c.countryCode).apply();
            c.canSubmit = false;
            try {
                FirebaseAuth auth = c.auth;
                Objects.requireNonNull(auth, "null reference");
                String ph = c.phoneNumber;
                Long num = 60L;

                TimeUnit unit = TimeUnit.SECONDS;
                // Converting to the same unit leaves 60 seconds, inside the 0-120 range checked
                // below.
                Long num2 = unit.convert(num, unit);
                PhoneVerificationCallbacks callback = new PhoneVerificationCallbacks(c);
                o1.i.b.c.c.m.n.h(auth, "FirebaseAuth instance cannot be null");
                o1.i.b.c.c.m.n.h(num2, "You must specify an auto-retrieval timeout; please call #setTimeout()");
                o1.i.b.c.c.m.n.h(callback, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
                o1.i.b.c.c.m.n.h(c, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
                Executor executor = o1.i.b.c.l.k.a;
                if (num2 < 0L || num2 > 120L) {
                    throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
                }
                o1.i.b.c.c.m.n.f(ph, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
                o1.i.b.c.c.m.n.b(true, "You cannot require sms validation without setting a multi-factor session.");
                o1.i.b.c.c.m.n.b(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
                o1.i.b.d.a_2.P(new o1.i.d.o.m(auth, num2, callback, executor, ph, c, null, null, null, false));
            } catch (Exception e) {
                // Any failure while starting verification closes the dialog, shows a toast and
                // ends the screen.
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
            String code = c.input.getText().toString();
            // The SMS code must be exactly 6 characters; any other length is rejected before the
            // dialog or request.
            if (code.length() != 6) {
                Toast.makeText(c, c.getString(R.string.invalid_verif_code), Toast.LENGTH_LONG).show();
                return;
            }
            c.progressDialog.show();
            c.canSubmit = false;

            // Sign-in pairs the stored verificationId with the typed code, and
            // SignInCompleteListener receives the result.
            o1.i.b.c.l.i task = c.auth.a(PhoneAuthCredential.G(c.verificationId, code));
            SignInCompleteListener listener = new SignInCompleteListener(c);
            o1.i.b.c.l.d0 taskImpl = (o1.i.b.c.l.d0) task;
            Executor executor = o1.i.b.c.l.k.a;
            o1.i.b.c.l.s completion = new o1.i.b.c.l.s<>(executor, listener);
            taskImpl.b_3.b(completion);
            o1.i.b.c.l.d0.a_2.j(c).k(completion);
            taskImpl.s();
        }
    }
}
