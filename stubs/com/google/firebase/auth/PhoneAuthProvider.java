// Stand-in for Firebase's PhoneAuthProvider (firebase-auth is not served here). It answers from the
// number alone, on the main thread: a well-formed international number ("+" and 8 to 15 digits, spaces,
// dashes and brackets ignored) gets onCodeSent (no SMS is really sent), anything else onVerificationFailed.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {
    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        final String phone = String.valueOf(options.phoneNumber).replaceAll("[ ()-]", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (phone.matches("\\+[0-9]{8,15}")) {
                callbacks.onCodeSent(Integer.toHexString(phone.hashCode()), new ForceResendingToken());
            } else {
                callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                        "Not a phone number: " + phone));
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(smsCode);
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
