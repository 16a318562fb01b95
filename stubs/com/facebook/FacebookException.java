// Stand-in for com.facebook.FacebookException (the Facebook SDK is not linked in this build).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
