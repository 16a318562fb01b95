/*
 * Builds and queues Splash's startup POST request. The JSON body carries a country code and, when
 * a stored setting exists, one more pref value. The URL is domain_name followed by a table path
 * and a prefs value. Responses go to SessionResponseHandler and errors to LoadErrorListener, both
 * reporting to one SplashCallback for this Splash. ReportClient gets its tag and sends a report
 * before the request is queued.
 */
package app.home;

import app.network.RequestQueueProvider;
import android.content.SharedPreferences;

import com.syvatia.zed.R;
import com.syvatia.zed.Splash;

import java.util.HashMap;

import app.api.EncryptedPrefs;
import app.api.KeyedRequest;
import app.api.LoadErrorListener;
import app.api.ReportClient;
import app.api.SessionResponseHandler;
import app.util.StringDecoder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

public final class SplashRequestRunnable implements Runnable {
    public final Splash splash;

    @Override
    public final void run() {
        String domainName = this.splash.getString(R.string.domain_name);
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // The stored cc pref takes priority; the detected countryCode is used only when no cc has
        // been stored.
        hashMap.put("cc", splash.prefs.getString("cc", splash.countryCode));
        final SharedPreferences prefs = splash.prefs;
        final String countryCode = splash.countryCode;
        final SplashCallback listener = new SplashCallback(splash);
        ReportClient.tag = domainName;
        final String[] strings = ReportClient.strings;
        // A non-null setting adds one field to the body and is also passed to KeyedRequest and the
        // response handler. When it is null, neither happens.
        final String setting = EncryptedPrefs.getSetting(splash, strings[32]);
        if (setting != null) {
            hashMap.put(strings[18], prefs.getString(strings[22], strings[31]));
        }
        final Request request = new KeyedRequest(Request.Method.POST, StringDecoder.builder(domainName).append(strings[11]).append(prefs.getString(strings[16], strings[19])).toString(), new JSONObject(hashMap), new SessionResponseHandler(splash, listener, setting, domainName, prefs, countryCode), new LoadErrorListener(listener), setting);
        final RequestQueue queue = RequestQueueProvider.getInstance(splash.getApplicationContext());
        // 10 s timeout, no retries
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        ReportClient.sendReport(splash, domainName);
        queue.add(request);
    }

    public SplashRequestRunnable(Splash splash) {
        this.splash = splash;
    }
}
