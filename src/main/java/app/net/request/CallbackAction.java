/*
 * Main-thread task that, when executed, hands the stored RequestError to the error callback of the
 * handler's action.
 */
package app.net.request;

import app.net.callback.RequestError;

/**
 * Task for notifying the user about the result.
 */
public class CallbackAction extends MainThreadTask {

    public final ResponseHandler launcher;
    public final RequestError listener;

    public CallbackAction(ResponseHandler launcher, RequestError listener) {
        super();
        this.launcher = launcher;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // A null launcher fails here with a NullPointerException.
        launcher.action.onRequestError(listener);
    }
}
