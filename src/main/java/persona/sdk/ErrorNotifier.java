/*
 * Delivers an initialization error to its callback when run; PersonaSdk posts it to the main
 * thread, and the callback must be an InitHandler or the cast throws.
 */
package persona.sdk;

import com.syvatia.zed.sdkoffers.personaly;

public final class ErrorNotifier implements Runnable
{
    public final PersonaSdk.InitCallback callback;
    public final Throwable error;

    public ErrorNotifier(PersonaSdk.InitCallback callback, Throwable error)
    {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run()
    {
        ((personaly.InitHandler) callback).onError(error);
    }
}
