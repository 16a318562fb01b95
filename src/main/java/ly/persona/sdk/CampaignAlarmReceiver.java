/*
 * Counts each campaign alarm broadcast and, until the count passes five, asks every rewarded-video
 * and video-interstitial placement in the current SDK config to pre-cache one ad. Once the count
 * passes five it cancels the repeating alarm through the AlarmManager instead. The static count
 * and scheduled flag are shared across every instance the system creates, so they persist between
 * broadcasts for the life of the process.
 */
package ly.persona.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import persona.sdk.AdUnit;
import persona.sdk.AppConfig;
import persona.sdk.AppUtils;
import persona.sdk.Loader;
import persona.sdk.LoaderRegistry;
import persona.sdk.Logger;
import persona.sdk.PersonaSdk;
import persona.sdk.SdkContext;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CampaignAlarmReceiver extends BroadcastReceiver {
    /**
     * Not reset anywhere here. With counts 0 through 5 the receiver pre-caches, so six runs do so,
     * and the seventh run, at count 6, cancels.
     */
    public static int requestCount = 0;
    /**
     * Cleared when the alarm is cancelled.
     */
    public static boolean alarmScheduled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Matching ignores case, and other actions fall through without touching the counter.
        if (action != null && action.equalsIgnoreCase("CAMPAIGN_ALARM_ACTION")) {
            // this method is called by the alarm manager
            Logger.logDebug("CampaignAlarmReceiver", "onReceive()");
            // after more than five requests the campaign alarm is cancelled
            if (requestCount > 5) {
                try {
                    Context appContext = PersonaSdk.appContext.getApplicationContext();
                    alarmScheduled = false;
                    AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
                    Intent cancelIntent = new Intent(appContext, CampaignAlarmReceiver.class);
                    cancelIntent.setAction("CAMPAIGN_ALARM_ACTION");
                    // The cancel only matches if this PendingIntent equals the scheduled one: same
                    // request code 9, same receiver component and same action.
                    alarmManager.cancel(PendingIntent.getBroadcast(appContext, 9, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                } catch (Throwable e) {
                    SdkContext.get().transport.logError(e, "Can't cancel CampaignAlarmReceiver");
                }
            } else {
                ConcurrentHashMap<Integer, Loader.Callback> campaigns = LoaderRegistry.callbacks;
                try {
                    AppConfig currentConfig = SdkContext.get().config;
                    // A missing config yields a null list, so the pre-cache loop is skipped for
                    // that run.
                    List<AppConfig.AdEntry> placementsConfig = currentConfig != null ? currentConfig.ads : null;
                    if (AppUtils.isNotEmpty(placementsConfig)) {
                        for (AppConfig.AdEntry placementObject : placementsConfig) {
                            String placementType = placementObject.type;
                            // Only the two video placement types are pre-cached, and any other
                            // type is skipped without logging.
                            switch (placementType) {
                                case "rewarded_video":
                                case "video_interstitial":
                                    AdUnit adLoaderInstance = AdUnit.get(placementObject.placementId);
                                    Loader.Callback currentConfigInfo = adLoaderInstance.loader.getCallback();
                                    // A placement with no callback yet counts as auto-caching, so
                                    // it still gets pre-cached.
                                    boolean autoCaching = currentConfigInfo == null || currentConfigInfo.autoCaching;
                                    if (autoCaching) {
                                        adLoaderInstance.preCache(1);
                                    }
                                    Logger.logDebug("CampaignAlarmReceiver", "preCache() placement.id: " + placementObject.placementId);
                                    break;
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any failure inside the loop stops the remaining placements for this run, but
                    // the counter below still advances.
                    SdkContext.get().transport.logError(e, "Can't run a pre-cache campaign with a timer");
                }
            }
            // Incremented on both branches, so the count keeps growing after the cancel.
            requestCount++;
            Logger.logDebug("CampaignAlarmReceiver", "countOfRequests: " + requestCount);
        }
    }
}
