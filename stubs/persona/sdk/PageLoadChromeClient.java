/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Calls onPageLoaded() once the page has loaded. */
public class PageLoadChromeClient extends WebChromeClient {
    public void onPageLoaded() {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            onPageLoaded();
        }
    }
}
