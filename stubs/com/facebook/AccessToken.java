// Stand-in for com.facebook.AccessToken (the Facebook SDK is not linked in this build).
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
