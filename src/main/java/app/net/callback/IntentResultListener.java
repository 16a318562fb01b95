package app.net.callback;

import android.content.Intent;

/**
 * Callback for receiving the activity result of a request
 */
public interface IntentResultListener extends ResultListener {

    /**
     * Implementers must also provide onRequestError, inherited from ResultListener.
     */
    void onIntentResult(Intent data);
}
