package app.net.request;

import android.content.Intent;

import app.net.callback.IntentLauncher;
import app.net.callback.IntentResultListener;

public class IntentDispatchTask extends MainThreadTask {

    public final ResponseHandler holder;
    public final Object payload;

    public IntentDispatchTask(ResponseHandler holder, Object payload) {
        this.holder = holder;
        this.payload = payload;
    }

    /**
     * Expects holder to be an IntentLauncher whose action is an IntentResultListener, and
     * payload an Intent; anything else throws ClassCastException.
     */
    @Override
    public void execute() {
        IntentLauncher handler = (IntentLauncher) holder;
        ((IntentResultListener) handler.action).onIntentResult((Intent) payload);
    }
}
