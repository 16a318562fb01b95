package app.api;

public class UiThreadPoster {
    public final UpdateManager manager;

    public UiThreadPoster(UpdateManager manager) {
        this.manager = manager;
    }

    // runOnUi: Posts an ErrorRunnable with the given message to the UI thread.
    public void runOnUi(String error) {
        manager.activity.runOnUiThread(new ErrorRunnable(this, error));
    }
}
