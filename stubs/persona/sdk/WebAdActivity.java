/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import persona.sdk.listener.PlacementListener;

/**
 * Base of the SDK's web ad screens: checkSession() checks the session, buildLayout(..) builds the
 * screen (addWebView(..) adds the web view, addProgressView(..) the progress view), loadPage() loads
 * the page. The page talks back through the JavaScript methods; closeAd and skipAd close the screen.
 */
public abstract class WebAdActivity extends Activity {
    public AdSession session;
    public WebView webView;
    public View progressView;

    public abstract AdSession getSession();

    public PlacementListener getListener() {
        return getSession().listener;
    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);
        checkSession();
        if (!isFinishing()) {
            buildLayout(layout, save);
            loadPage();
        }
    }

    public void checkSession() {
    }

    public void buildLayout(RelativeLayout layout, Bundle save) {
    }

    public void loadPage() {
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient();
    }

    public WebChromeClient createWebChromeClient() {
        return new PageLoadChromeClient();
    }

    public void addWebView(RelativeLayout layout) {
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "PersonaAd");
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createWebChromeClient());
        layout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addProgressView(RelativeLayout layout) {
        progressView = new ProgressBar(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(progressView, params);
    }

    /** Opens a store link. */
    public void openStoreUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** A click's tracking URL: no tracking server here, so it is only logged. */
    public void trackClick(String url) {
        Logger.logDebug("Tracking", url);
    }

    @JavascriptInterface
    public void click() {
    }

    @JavascriptInterface
    public void closeAd() {
        finish();
    }

    @JavascriptInterface
    public void doAction(String action, String data) {
    }

    @JavascriptInterface
    public void replay() {
    }

    @JavascriptInterface
    public void reportClick() {
    }

    @JavascriptInterface
    public void reportFinished() {
    }

    @JavascriptInterface
    public void skipAd() {
        finish();
    }
}
