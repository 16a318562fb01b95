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
 * Base of the SDK's web ad screens: d() checks the session, b(..) builds the screen (a(..) adds the
 * web view c, e(..) the progress d), g() loads the page. The page talks back through the
 * JavaScript methods; closeAd and skipAd close the screen.
 */
public abstract class WebAdActivity extends Activity {
    public AdSession f_3;
    public WebView c;
    public View d;

    public abstract AdSession k();

    public PlacementListener l() {
        return k().listener;
    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);
        d();
        if (!isFinishing()) {
            b(layout, save);
            g();
        }
    }

    public void d() {
    }

    public void b(RelativeLayout layout, Bundle save) {
    }

    public void g() {
    }

    public WebViewClient i() {
        return new WebViewClient();
    }

    public WebChromeClient j() {
        return new PageLoadChromeClient();
    }

    public void a(RelativeLayout layout) {
        c = new WebView(this);
        c.getSettings().setJavaScriptEnabled(true);
        c.addJavascriptInterface(this, "PersonaAd");
        c.setWebViewClient(i());
        c.setWebChromeClient(j());
        layout.addView(c, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void e(RelativeLayout layout) {
        d = new ProgressBar(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(d, params);
    }

    /** Opens a store link. */
    public void c(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** A click's tracking URL: no tracking server here, so it is only logged. */
    public void h(String url) {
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
