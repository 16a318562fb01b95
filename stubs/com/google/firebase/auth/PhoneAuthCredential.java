// Stand-in for Firebase's PhoneAuthCredential (firebase-auth is not served here).
package com.google.firebase.auth;

public class PhoneAuthCredential {
    public final String smsCode;

    PhoneAuthCredential(String smsCode) {
        this.smsCode = smsCode;
    }
}
