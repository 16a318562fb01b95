package ly.persona.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import persona.sdk.b;
import persona.sdk.d0;
import persona.sdk.g;
import persona.sdk.g0;
import persona.sdk.j;
import persona.sdk.s;
import persona.sdk.t;
import persona.sdk.u;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CampaignAlarmReceiver extends BroadcastReceiver {
    public static int a = 0;
    public static boolean b_3 = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equalsIgnoreCase("CAMPAIGN_ALARM_ACTION")) {
            // this method is called by the alarm manager
            g0.g("CampaignAlarmReceiver", "onReceive()");
            // after more than five requests the campaign alarm is cancelled
            if (a > 5) {
                try {
                    Context appContext = g.b_3.getApplicationContext();
                    b_3 = false;
                    AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
                    Intent cancelIntent = new Intent(appContext, CampaignAlarmReceiver.class);
                    cancelIntent.setAction("CAMPAIGN_ALARM_ACTION");
                    alarmManager.cancel(PendingIntent.getBroadcast(appContext, 9, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                } catch (Throwable e) {
                    u.a().b.d(e, "Can't cancel CampaignAlarmReceiver");
                }
            } else {
                ConcurrentHashMap<Integer, s.b> campaigns = t.a;
                try {
                    d0 currentConfig = u.a().d;
                    List<d0.a_2> placementsConfig = currentConfig != null ? currentConfig.e : null;
                    if (j.n(placementsConfig)) {
                        for (d0.a_2 placementObject : placementsConfig) {
                            String placementType = placementObject.b;
                            switch (placementType) {
                                case "rewarded_video":
                                case "video_interstitial":
                                    b adLoaderInstance = b.l(placementObject.a);
                                    s.b currentConfigInfo = adLoaderInstance.g_3.c();
                                    boolean autoCaching = currentConfigInfo == null || currentConfigInfo.t;
                                    if (autoCaching) {
                                        adLoaderInstance.r(1);
                                    }
                                    g0.g("CampaignAlarmReceiver", "preCache() placement.id: " + placementObject.a);
                                    break;
                            }
                        }
                    }
                } catch (Throwable e) {
                    u.a().b.d(e, "Can't run a pre-cache campaign with a timer");
                }
            }
            a++;
            g0.g("CampaignAlarmReceiver", "countOfRequests: " + a);
        }
    }
}
