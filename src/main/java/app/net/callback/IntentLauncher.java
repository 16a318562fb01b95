/*
 * Declares a ResponseHandler typed on Intent and Void, passing the constructor's classes to its
 * superclass.
 */
package app.net.callback;

import android.content.Intent;

import app.net.request.ResponseHandler;

/**
 * Response handler for Intent results.
 */
public class IntentLauncher extends ResponseHandler<Intent, Void> {

    public IntentLauncher(Class... types) {
        super(types);
    }
}
