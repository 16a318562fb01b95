/* Stand-in for the Fyber SDK (not served here): the part its embedded copy (app.net) calls, only the called members. */
package app.net.callback;

import android.content.Context;
import android.content.Intent;

import app.net.OfferWallActivity;
import app.net.Sdk;
import app.net.request.CallbackAction;
import app.net.request.IntentDispatchTask;
import app.net.request.OfferType;
import app.net.request.RequestBuilder;

/**
 * Requests the offer wall for the listener: the request id, ad format, transaction and signature
 * interceptors run on its URL.
 */
public abstract class BaseLauncher<T extends BaseLauncher<T>> {
    public final IntentLauncher handler = new IntentLauncher(IntentResultListener.class);
    public final RequestBuilder request = new RequestBuilder();

    public BaseLauncher(ResultListener listener) {
        handler.action = listener;
        request.key = OfferType.OFFER_WALL.code;
        request.interceptorIds = new int[]{0, 1, 2, 3};
    }

    /** Answers on the main thread: the wall intent once the Sdk is started, else an error. */
    public void launch(Context context) {
        if (!Sdk.getInstance().isInitialized()) {
            handler.dispatch(new CallbackAction(handler, new RequestError("The SDK has not been started")));
            return;
        }
        Intent intent = new Intent(context, OfferWallActivity.class);
        intent.putExtra(OfferWallActivity.EXTRA_URL, request.prepare().request.url);
        handler.dispatch(new IntentDispatchTask(handler, intent));
    }
}
