// Stand-in for com.facebook.FacebookCallback (the Facebook SDK is not linked in this build).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
