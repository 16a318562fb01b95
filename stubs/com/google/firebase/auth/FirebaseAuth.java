// Stand-in for Firebase's FirebaseAuth (firebase-auth is not served here). A credential signs in only with the
// code PhoneAuthProvider sent for its verification id; any other code fails as an invalid code.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        if (credential.smsCode.equals(PhoneAuthProvider.codes.get(credential.verificationId))) {
            // Nothing is kept as the signed-in user, unlike Firebase, which then has a current
            // user.
            return Tasks.forResult((AuthResult) new AuthResult() {
            });
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                "The code " + credential.smsCode + " does not match the one sent"));
    }
}
