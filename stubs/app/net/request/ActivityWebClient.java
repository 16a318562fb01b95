/* Stand-in for the Fyber SDK (not served here): the part its embedded copy (app.net) calls, only the called members. */
package app.net.request;

import android.app.Activity;
import android.webkit.WebViewClient;
import android.widget.Toast;

public abstract class ActivityWebClient extends WebViewClient {
    public final Activity host;

    public ActivityWebClient(Activity host) {
        this.host = host;
    }

    /** The wall cannot be shown: the error is toasted and the wall closed. */
    public void reportError(Event event) {
        Toast.makeText(host, event.type.message, Toast.LENGTH_LONG).show();
        host.finish();
    }
}
