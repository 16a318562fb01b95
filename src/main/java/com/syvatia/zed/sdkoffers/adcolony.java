/*
 * Configures the interstitial ad SDK from the launching intent, then requests and shows one
 * interstitial for a single zone. onCreate reads the "info" map and "user" extra and builds
 * AppOptions. It configures the SDK unless it is throttled or already configured with the same app
 * and zone ids, and a successful configure also merges the zone into a stored AppInfo JSON file.
 * It then builds AdOptions and a listener, and either reports no fill at once or queues an
 * InterstitialRequestTask on the shared executor. The listener finishes the activity after the ad
 * closes or on no fill, and onDestroy drops the listener and dismisses the dialog.
 */
package com.syvatia.zed.sdkoffers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.RejectedExecutionException;

import app.ads.core.AdExecutor;
import app.ads.core.AdOptions;
import app.ads.core.AppOptions;
import app.ads.core.Interstitial;
import app.ads.core.InterstitialListener;
import app.ads.core.InterstitialRequestTask;
import app.ads.core.JsonUtils;
import app.ads.core.RequestThrottle;
import app.ads.core.SdkController;
import app.ads.core.Zone;
import app.util.StringDecoder;
import app.ui.UiUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Expects a map extra "info" with app_id and zone_id, plus a "user" string extra.
 */
public class adcolony extends Activity {
    /**
     * Created only when both extras are present, so it stays null otherwise; the listener
     * dismisses it on fill or no fill, as does onDestroy.
     */
    public ProgressDialog progressDialog;
    /**
     * Kept in a field so onDestroy can drop it; both the throttled path and the request task
     * report through it.
     */
    public InterstitialListener adListener;
    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        Intent intent = getIntent();
        // A null map or a missing user skips all ad work and goes straight to finish at the end of
        // onCreate.
        HashMap<String, String> info = UiUtils.getMapExtra(intent, "info");
        String user = intent.getStringExtra("user");
        if (info != null && user != null) {
            // Shown before configuration so it covers both the configure and the request steps
            // below.
            progressDialog = UiUtils.createProgressDialog(this);
            progressDialog.show();

            // These entries are written into options.data before configure, so they reach
            // SdkState.configure together with the app and zone ids set later.
            AppOptions options = new AppOptions();
            JsonUtils.putString(options.data, "user_id", user);
            JsonUtils.putString(options.data, "consent_string", "1");
            JsonUtils.putBoolean(options.data, "keep_screen_on", true);
            JsonUtils.putBoolean(options.data, "gdpr_required", true);
            String configAppId = info.get("app_id");
            // Only one zone is passed, which is why the loops and length checks below compare
            // against 1; a missing zone_id puts null in the slot, and the empty-zone check treats
            // that as no usable zone.
            String[] configZoneIds = {info.get("zone_id")};
            // Configure the SDK unless throttled or already configured with the same ids
            if (RequestThrottle.isThrottled(0, null)) {
                StringDecoder.log(0, 1,
                        StringDecoder.builder("Cannot configure AdColony; configuration mechanism requires 5 ").append("seconds between attempts.").toString(),
                        false);
            }
             else {
                // The looper is prepared only when this thread has none, because calling
                // Looper.prepare on a thread that already has one throws.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // An already initialized SDK whose stored options lack reconfigurable is
                // reconfigured only when the app id matches and the zone set differs; any other
                // state takes the branch further down that configures directly.
                if (ads.runtime.state.SdkState.isInitialized() && !ads.runtime.state.SdkState.getController().getAppOptions().data.optBoolean("reconfigurable")) {
                    SdkController controller = ads.runtime.state.SdkState.getController();
                    // A different app id from the first configuration is refused with a log only,
                    // and nothing is written.
                    if (!controller.getAppOptions().appId.equals(configAppId)) {
                        StringDecoder.log(0, 1,
                                StringDecoder.builder("Ignoring call to AdColony.configure() as the app id does not ").append("match what was used during the initial configuration.")
                                .toString(), false);

                    }
                     else {
                        String[] previousZoneIds = controller.getAppOptions().zoneIds;
                        boolean sameZones = false;
                        // Zones are compared only when the previous set also has exactly one
                        // entry; with any other count sameZones stays false and configuration goes
                        // ahead. Sorting before Arrays.equals makes the order irrelevant, so
                        // previous {"z1"} and new {"z1"} compare equal and reconfiguration is
                        // skipped.
                        if (previousZoneIds != null && 1 == previousZoneIds.length) {
                            Arrays.sort(configZoneIds);
                            Arrays.sort(previousZoneIds);
                            sameZones = Arrays.equals(configZoneIds, previousZoneIds);
                        }
                        if (sameZones) {
                            StringDecoder.log(0, 1,
                                    StringDecoder.builder("Ignoring call to AdColony.configure() as the same zone ids ").append("were used during the previous configuration.")
                                    .toString(), false);

                        }
                         else {
                            long currentTimeMillis = System.currentTimeMillis();
                            new SimpleDateFormat("HH:mm:ss:SSS", Locale.US).format(new Date(currentTimeMillis));
                            // zonesEmpty starts true and is cleared only if the single slot holds
                            // a non-null, non-empty id, so a missing zone_id leaves it true.
                            boolean zonesEmpty = true;
                            int i = 0;
                            while (true) {
                                if (i >= 1) {
                                    break;
                                }
                                if (configZoneIds[i] != null && !configZoneIds[i].equals("")) {
                                    zonesEmpty = false;
                                }
                                i++;
                            }
                            // A missing or empty app id or no usable zone stops configuration.
                            // SdkState.configured is not set here, so a later request is refused
                            // unless it was set before.
                            if (configAppId == null || configAppId.equals("") || zonesEmpty) {
                                StringDecoder.log(0, 0, StringDecoder.wrap("AdColony.configure() called with an empty app or zone id String."), false);

                            }
                             else {
                                // The static flag is set before SdkState.configure is called, and
                                // the request step below reads only this flag to decide whether to
                                // proceed.
                                ads.runtime.state.SdkState.configured = true;
                                options.setAppId(configAppId);
                                options.setZoneIds(configZoneIds);
                                ads.runtime.state.SdkState.configure(this, options, false);
                                // The path is taken from the controller that configure has just
                                // set up: adc3/AppInfo under its storage root.
                                String appInfoPath = ads.runtime.state.SdkState.getController().getStorage().getRootPath() + "/adc3/AppInfo";
                                JSONObject appInfo = new JSONObject();
                                // When the file is missing, appInfo stays empty and
                                // optString("appId") returns "". That never equals configAppId,
                                // which is non-empty here, so the zones are written fresh.
                                if (new File(appInfoPath).exists()) {
                                    appInfo = JsonUtils.readFile(appInfoPath);
                                }
                                JSONObject newAppInfo = new JSONObject();
                                JSONArray zoneArray = null;
                                // With the same app id the zones are merged, and each new zone is
                                // appended only if absent. Stored ["a"] with new ["b"] becomes
                                // ["a","b"], while new ["a"] leaves it as ["a"].
                                if (appInfo.optString("appId").equals(configAppId)) {
                                    zoneArray = appInfo.optJSONArray("zoneIds");
                                    // A stored file with no zoneIds array starts the merge from an
                                    // empty one.
                                    if (zoneArray == null) {
                                        zoneArray = new JSONArray();
                                    }
                                    for (String zone : configZoneIds) {
                                        boolean found = false;
                                        int j = 0;
                                        while (true) {
                                            if (j >= zoneArray.length()) {
                                                break;
                                            }
                                            if (zoneArray.optString(j).equals(zone)) {
                                                found = true;
                                                break;
                                            }
                                            j++;
                                        }
                                        if (!found) {
                                            zoneArray.put(zone);
                                        }
                                    }
                                }
                                else {
                                    // With a different or absent app id the stored zones are
                                    // discarded and replaced by exactly the new ones.
                                    JSONArray newZoneArray = new JSONArray();
                                    for (String zone : configZoneIds) {
                                        newZoneArray.put(zone);
                                    }
                                    zoneArray = newZoneArray;
                                }
                                // The file is rewritten with only appId and zoneIds, so any other
                                // keys in the old file are not carried over.
                                JsonUtils.putArray(newAppInfo, "zoneIds", zoneArray);
                                JsonUtils.putString(newAppInfo, "appId", configAppId);
                                JsonUtils.writeFile(newAppInfo, appInfoPath);
                            }
                        }
                    }
                }
                else {
                    // This branch runs when the SDK is not initialized or its options allow
                    // reconfiguring. It applies the same validation, configure call and AppInfo
                    // merge as the branch above, without comparing app or zone ids.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.US);
                    long currentTimeMillis = System.currentTimeMillis();
                    simpleDateFormat.format(new Date(currentTimeMillis));
                    boolean zonesEmpty = true;
                    int i = 0;
                    while (true) {
                        if (i >= 1) {
                            break;
                        }
                        if (configZoneIds[i] != null && !configZoneIds[i].equals("")) {
                            zonesEmpty = false;
                        }
                        i++;
                    }
                    if (configAppId == null || configAppId.equals("") || zonesEmpty) {
                        StringDecoder.log(0, 0, StringDecoder.wrap("AdColony.configure() called with an empty app or zone id String."), false);

                    }
                     else {
                        ads.runtime.state.SdkState.configured = true;
                        options.setAppId(configAppId);
                        options.setZoneIds(configZoneIds);
                        ads.runtime.state.SdkState.configure(this, options, false);
                        String appInfoPath = ads.runtime.state.SdkState.getController().getStorage().getRootPath() + "/adc3/AppInfo";
                        JSONObject appInfo = new JSONObject();
                        if (new File(appInfoPath).exists()) {
                            appInfo = JsonUtils.readFile(appInfoPath);
                        }
                        JSONObject newAppInfo = new JSONObject();
                        JSONArray zoneArray = null;
                        // Same merge rule as above: the stored zones are kept and each new zone is
                        // appended once when the app id matches.
                        if (appInfo.optString("appId").equals(configAppId)) {
                            zoneArray = appInfo.optJSONArray("zoneIds");
                            if (zoneArray == null) {
                                zoneArray = new JSONArray();
                            }
                            for (String zone : configZoneIds) {
                                boolean found = false;
                                int j = 0;
                                while (true) {
                                    if (j >= zoneArray.length()) {
                                        break;
                                    }
                                    if (zoneArray.optString(j).equals(zone)) {
                                        found = true;
                                        break;
                                    }
                                    j++;
                                }
                                if (!found) {
                                    zoneArray.put(zone);
                                }
                            }
                        }
                        else {
                            JSONArray newZoneArray = new JSONArray();
                            for (String zone : configZoneIds) {
                                newZoneArray.put(zone);
                            }
                            zoneArray = newZoneArray;
                        }
                        JsonUtils.putArray(newAppInfo, "zoneIds", zoneArray);
                        JsonUtils.putString(newAppInfo, "appId", configAppId);
                        JsonUtils.writeFile(newAppInfo, appInfoPath);
                    }
                }
            }
            // Built once and handed unchanged to InterstitialRequestTask together with the
            // listener and the zone id.
            final AdOptions adOptions = new AdOptions();
            adOptions.confirmationEnabled = false;
            JsonUtils.putBoolean(adOptions.data, "confirmation_enabled", true);
            adOptions.resultsEnabled = false;
            JsonUtils.putBoolean(adOptions.data, "results_enabled", true);
            // A fill is shown and its close finishes. No fill dismisses the dialog if shown, toasts "No
            // fill", and closes the activity.
            adListener = new InterstitialListener() {
                @Override
                public void onRequestFilled(Interstitial ad) {
                    // The dialog is dismissed before show so it is no longer up when the ad
                    // appears; the isShowing guard skips a dialog that is already gone.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ad.show();
                }

                @Override
                public void onClosed(Interstitial ad) {
                    adcolony.this.finish();
                }

                @Override
                public void onRequestNotFilled(Zone zone) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(adcolony.this, "No fill", Toast.LENGTH_LONG).show();
                    adcolony.this.finish();
                }
            };
            // This is the same value as the single entry of configZoneIds.
            String zoneId = info.get("zone_id");


                // The flag is static, so a configure from an earlier launch in the same process
                // also lets the request through. When it is false, the user gets the same "No
                // fill" toast and the activity closes without a request.
                if (!ads.runtime.state.SdkState.configured) {
                    StringDecoder.log(0, 1,
                            StringDecoder.concat("Ignoring call to AdColony.requestInterstitial as AdColony has not", " yet been configured.")
                            , false);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(adcolony.this, "No fill", Toast.LENGTH_LONG).show();
                    adcolony.this.finish();
                }
                 else {
                    // The throttle check receives the zone id inside a Bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("zone_id", zoneId);
                    // When throttled, no request is made. No fill goes straight to the listener
                    // with the controller's cached Zone for this id, or a new Zone built from the
                    // id if none is cached, so the dialog is dismissed, the toast shown and the
                    // activity finished.
                    if (RequestThrottle.isThrottled(1, bundle)) {
                        SdkController controller = ads.runtime.state.SdkState.getController();
                        if (controller.zones.get(zoneId) != null) {
                            Zone zone = controller.zones.get(zoneId);
                            adListener.onRequestNotFilled(zone);
                        }
                         else {
                            adListener.onRequestNotFilled(new Zone(zoneId));
                        }
                    }
                     else {
                        // The request runs on the shared executor; if the executor rejects it,
                        // AdExecutor.notifyRequestFailed reports the failure to the same listener
                        // instead.
                        InterstitialRequestTask requestTask = new InterstitialRequestTask(adListener, zoneId, adOptions);
                        try {
                            AdExecutor.executor.execute(requestTask);
                        }
                        catch (RejectedExecutionException unused) {
                            AdExecutor.notifyRequestFailed(adListener, zoneId);
                        }
                    }
                }

        }
        else {
            // With missing extras no dialog is created, which is why onDestroy checks
            // progressDialog for null.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Clears this activity's reference to the listener; the dialog is dismissed only if it was
        // created and is still showing.
        adListener = null;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
