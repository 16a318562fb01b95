package app.net.request;

/**
 * Task for notifying the user about the result.
 */
public class CallbackAction extends MainThreadTask {

    public final ResponseHandler launcher;
    public final lib.sdk.callbacks.Result listener;

    public CallbackAction(ResponseHandler launcher, lib.sdk.callbacks.Result listener) {
        super();
        this.launcher = launcher;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // Forwards the stored listener to the launcher's action whenever the task runs.
        launcher.action.onResult(listener);
    }
}
