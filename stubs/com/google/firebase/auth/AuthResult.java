// Stand-in for Firebase's AuthResult (firebase-auth is not served here): the stand-in never signs in, so
// no instance is ever made.
package com.google.firebase.auth;

public interface AuthResult {
}
