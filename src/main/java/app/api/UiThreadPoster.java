package app.api;

public class UiThreadPoster {
    public final UpdateManager activity;

    public UiThreadPoster(UpdateManager activity) {
        this.activity = activity;
    }

    // runOnUi: Posts an ErrorRunnable with the given message to the UI thread.
    public void runOnUi(String error) {
        activity.activity.runOnUiThread(new ErrorRunnable(this, error));
    }
}
