// Stand-in for com.facebook.FacebookException (Facebook login): why a login failed.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
