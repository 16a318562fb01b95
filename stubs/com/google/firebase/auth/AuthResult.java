// Stand-in for Firebase's AuthResult (firebase-auth is not served here): the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
