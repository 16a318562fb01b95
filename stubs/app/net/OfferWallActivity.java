/* Stand-in for the Fyber SDK (not served here): the part its embedded copy (app.net) calls, only the called members. */
package app.net;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import app.net.request.OfferWallWebClient;

/**
 * Shows the offer wall page whose URL the launcher built.
 */
public class OfferWallActivity extends Activity {
    public static final String EXTRA_URL = "EXTRA_URL";

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new OfferWallWebClient(this, true));
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
