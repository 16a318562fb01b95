package app.api;

import lib.core.net.RequestError;
import lib.core.net.callback.ErrorListener;
import lib.core.text.util.StringDecoder;

public final class LoadErrorDispatcher implements ErrorListener {
    public final ResponseListener listener;

    public LoadErrorDispatcher(final ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(final RequestError error) {
        listener.onFailure(-9, StringDecoder.builder("").append(error.getMessage()).toString());
    }
}
