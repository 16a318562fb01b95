/*
 * WebView client for the offer wall that logs each page load error and reports it as an SDK error
 * event. It tells connectivity failures apart from all other failures.
 */
package app.net.request;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.net.Sdk;
import app.net.log.Logger;

import java.util.Locale;

public class OfferWallWebClient extends ActivityWebClient {

    public boolean reportErrors;

    public OfferWallWebClient(Activity host, boolean reportErrors) {
        super(host);
        this.reportErrors = reportErrors;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.warn("ActivityOfferWebClient",
                String.format(Locale.ENGLISH,
                        "OfferWall WebView triggered an error. Error code: %d, error description: %s. Failing URL: %s",
                        errorCode,
                        description,
                        failingUrl));

        Event event;
        // I/O and host lookup failures mean no internet connection. Every other WebView error code
        // maps to the generic offer wall loading error.
        if (errorCode == WebViewClient.ERROR_IO || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            event = SdkUtils.errorEvent(Sdk.EventSink.ErrorType.ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION);
        } else {
            event = SdkUtils.errorEvent(Sdk.EventSink.ErrorType.ERROR_LOADING_OFFERWALL);
        }
        // reportError is inherited from ActivityWebClient and receives whichever of the two events
        // was chosen.
        reportError(event);
    }
}
