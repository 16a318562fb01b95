/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package e2.a.a.o;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Calls a() once the page has loaded. */
public class b extends WebChromeClient {
    public void a() {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            a();
        }
    }
}
