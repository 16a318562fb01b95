// Stand-in for Firebase's PhoneAuthProvider (firebase-auth is not served here). It answers from the number, on
// the main thread: a well-formed international number ("+" and 8 to 15 digits, spaces, dashes and brackets
// ignored) gets a verification id and a six-digit code, kept for the id and shown in sms as the phone would
// show the SMS; anything else gets onVerificationFailed.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class PhoneAuthProvider {
    /** The last SMS sent. */
    public static String sms;
    static final HashMap<String, String> codes = new HashMap<>();

    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        final String phone = String.valueOf(options.phoneNumber).replaceAll("[ ()-]", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (phone.matches("\\+[0-9]{8,15}")) {
                    String verificationId = UUID.randomUUID().toString();
                    // Firebase's server makes the code and texts it; here it is drawn locally and
                    // padded to six digits, so 4217 becomes 004217.
                    String code = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));
                    codes.put(verificationId, code);
                    sms = code + " is your verification code.";
                    // onVerificationCompleted is never called here, whereas Firebase calls it on
                    // instant verification or SMS auto-retrieval.
                    callbacks.onCodeSent(verificationId, new ForceResendingToken());
                } else {
                    callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                            "Not a phone number: " + phone));
                }
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
