// Stand-in for Firebase's FirebaseAuth (firebase-auth is not served here). No SMS is ever sent by the
// stand-in, so no code can match: every credential sign-in fails as an invalid code.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                "The code " + credential.smsCode + " does not match: no code was sent"));
    }
}
