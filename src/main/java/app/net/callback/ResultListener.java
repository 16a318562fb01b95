package app.net.callback;

/**
 * Callback for receiving a result.
 */

public interface ResultListener {

    /**
     * IntentResultListener extends this with a callback specific to Intents.
     */
    void onRequestError(RequestError error);

}
