package app.net.callback;

/**
 * Launcher notifying an {@link IntentResultListener}.
 */
public class ActivityLauncher extends BaseLauncher<ActivityLauncher> {

    /**
     * The listener goes straight to BaseLauncher; no state is held here.
     */
    public ActivityLauncher(IntentResultListener listener) {
        super(listener);
    }
}
