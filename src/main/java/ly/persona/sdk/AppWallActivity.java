/*
 * Hosts the app-wall ad in a WebView and links this activity to a shared session looked up by an
 * id from the launching intent. Page script reaches the session through the JavaScript-bridge
 * methods, which mostly defer to WebAdActivity. A session that is not loaded, or has no HTML,
 * makes the activity finish. Store links are diverted to openStoreUrl, and campaign clicks sent
 * from the page as JSON are reported to the session and then tracked.
 */
package ly.persona.sdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import persona.sdk.AppUtils;
import persona.sdk.Logger;
import persona.sdk.AppWallSession;
import persona.sdk.PageLoadChromeClient;
import persona.sdk.AdSession;
import persona.sdk.CampaignClick;
import persona.sdk.WebAdActivity;
import persona.sdk.model.SdkError;

import java.util.Map;

import org.json.JSONObject;

public class AppWallActivity extends WebAdActivity {
    /**
     * Intent extra key holding the session id.
     */
    public static final String APP_WALL_AD_SESSION_ID = "AppWallAd";

    @Override
    public AdSession getSession() {
        return getAppWallSession();
    }

    /**
     * Resolves the session once per activity and caches it in the inherited field, so later calls
     * skip the map lookup.
     */
    public AppWallSession getAppWallSession() {
        if (session == null) {
            String str = getIntent().getStringExtra(APP_WALL_AD_SESSION_ID);
            // A missing extra falls back to a fixed default key, so the shared map is never
            // queried with null.
            if (str == null) {
                str = "";
            }
            // look up the shared ad for this session, creating it once under the class lock
            Map sessions = AppWallSession.sessions;
            AdSession existing = null;
            AdSession ad;
            if (sessions.containsKey(str)) {
                ad = (AppWallSession) sessions.get(str);
            } else {
                ad = null;
            }
            if (ad == null) {
                // Checked again under the class lock, so two activities racing on the same id end
                // up sharing one session instead of each creating their own.
                synchronized (AppWallSession.class) {
                    if (sessions.containsKey(str)) {
                        existing = (AppWallSession) sessions.get(str);
                    }
                    if (existing == null) {
                        ad = new AppWallSession();
                        ad.id = str;
                        sessions.put(str, ad);
                    } else {
                        ad = existing;
                    }
                }
            }
            session = ad;
        }
        return (AppWallSession) session;
    }

    /**
     * These overrides only defer to the superclass. Redeclaring them with the annotation keeps
     * them callable from page script.
     */
    @Override
    @JavascriptInterface
    @Deprecated
    public void click() {
        super.click();
    }

    @Override
    @JavascriptInterface
    public void closeAd() {
        super.closeAd();
    }

    @Override
    @JavascriptInterface
    @Deprecated
    public void doAction(String action, String data) {
        super.doAction(action, data);
    }

    @Override
    @JavascriptInterface
    public void replay() {
        super.replay();
    }

    @Override
    @JavascriptInterface
    public void reportClick() {
        super.reportClick();
    }

    @Override
    @JavascriptInterface
    public void reportFinished() {
        super.reportFinished();
    }

    @Override
    @JavascriptInterface
    public void skipAd() {
        super.skipAd();
    }

    @Override
    public void checkSession() {
        // Runs before showing. An unloaded session reports error code 1 to any listener, is
        // logged, and closes the activity.
        if (!getAppWallSession().isLoaded()) {
            if (getListener() != null) {
                getListener().onError(new SdkError(1, "Use load() first before show()"));
            }
            Logger.logInfo("Use load() first before show()");
            finish();
        }
    }

    @Override
    public void buildLayout(RelativeLayout relativeLayout, Bundle savedInstanceState) {
        addWebView(relativeLayout);
        addProgressView(relativeLayout);
        // Raised above the WebView added just before it, so the spinner stays visible over the
        // page.
        if (this.progressView != null) {
            this.progressView.bringToFront();
        }
        getAppWallSession().j(null);
    }

    @Override
    public void loadPage() {
        if (this.progressView != null) {
            this.progressView.setVisibility(View.VISIBLE);
        }
        if (this.webView != null) {
            // No HTML means nothing to show, so the activity closes instead of loading a blank
            // page.
            if (TextUtils.isEmpty(getAppWallSession().html)) {
                finish();
            } else {
                webView.loadData(getAppWallSession().html, "text/html", "UTF-8");
            }
        }
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any page load error is forwarded to the listener as error code 3. The activity
                // stays open.
                if (getListener() != null) {
                    getListener().onError(new SdkError(3, "Error while loading"));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logDebugMessage("shouldOverrideUrlLoading: " + url);
                // Store links are handed off, and returning true keeps the WebView from navigating
                // to them itself.
                if (AppUtils.isStoreUrl(url)) {
                    openStoreUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    @Override
    public WebChromeClient createWebChromeClient() {
        return new PageLoadChromeClient() {
            @Override
            public void onPageLoaded() {
                // The progress view shown in loadPage is hidden once the page reports it has
                // loaded.
                if (AppWallActivity.this.progressView != null) {
                    AppWallActivity.this.progressView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.logTaggedError("chromium", consoleMessage.message() + "" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());
                // Returning true marks the console message handled after it is logged with its
                // source and line.
                return true;
            }
        };
    }

    /**
     * Overload that takes the click as JSON. Unparseable JSON, or an empty campaignId or
     * trackingUrl, means nothing is reported.
     */
    @JavascriptInterface
    public void reportClick(String json) {
        CampaignClick campaignClickInfo;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                campaignClickInfo = new CampaignClick();
                campaignClickInfo.campaignId = jsonObject.optString("campaignId");
                campaignClickInfo.trackingUrl = jsonObject.optString("trackingUrl");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                campaignClickInfo = null;
            }
        } else {
            campaignClickInfo = null;
        }
        if (campaignClickInfo != null && !TextUtils.isEmpty(campaignClickInfo.campaignId) && !TextUtils.isEmpty(campaignClickInfo.trackingUrl)) {
            // The session records the campaign click first, then the tracking URL is followed.
            getAppWallSession().reportCampaignClick(campaignClickInfo.campaignId, null);
            trackClick(campaignClickInfo.trackingUrl);
        }
    }
}
