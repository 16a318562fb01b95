/*
 * Holds the SDK's global state (instance, appContext, settings) and runs initialization.
 * initialize refuses a second call and creates the instance. Then, on a TaskPool thread, it fills
 * settings from the device, clears the cache folders, loads the config over the network and posts
 * the outcome to the main thread, where the callback either opens the offer wall for the requested
 * placement or receives an error. No network, an empty token or a thrown error resets instance to
 * null, so isInitialized reports false and initialize can run again.
 */
package persona.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.syvatia.zed.offers.Offers;
import com.syvatia.zed.sdkoffers.personaly;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ly.persona.sdk.OfferWallActivity;
import persona.sdk.concurrent.TaskPool;
import persona.sdk.model.SdkError;

public final class PersonaSdk
{

    /**
     * Marker type with no methods; callbacks are cast to InitHandler where they are used, so any
     * other implementation fails with ClassCastException.
     */
    public interface InitCallback
    {
    }

    /**
     * Non-null from a started initialize until one of its failure paths resets it; volatile, so
     * the background thread's reset to null is seen by other threads.
     */
    public volatile static PersonaSdk instance;
    public static Context appContext;
    public static final Settings settings = new Settings();

    /**
     * Keeps the application context rather than the given one, so an Activity passed in is not
     * held by the static field.
     */
    public PersonaSdk(Context context, String appId)
    {
        appContext = context.getApplicationContext();
        settings.appId = appId;
    }

    /**
     * Pre-caches one item for each configured rewarded or interstitial video placement; other ad
     * types are skipped. A missing config or an empty ad list does nothing, while any thrown error
     * ends the loop and is logged.
     */
    public static void preCacheAds()
    {
        try
        {
            final AppConfig appConfig = SdkContext.get().config;
            final List<AppConfig.AdEntry> adsEntries = appConfig != null ? appConfig.ads : null;
            if (AppUtils.isNotEmpty(adsEntries))
            {
                for (final AppConfig.AdEntry ad : adsEntries)
                {
                    // Only video ads are cached right after initialization
                    switch (ad.type)
                    {
                        // Both cases share the block, and the switch simply ends after it.
                        case "rewarded_video":
                        case "video_interstitial":
                        {
                            final AdUnit unit = AdUnit.get(ad.placementId);
                            unit.preCache(1);
                        }
                    }
                }
            }
        }
        catch (Throwable t)
        {
            SdkContext.get().transport.logError(t, "Can't preCache ads after initialization");
        }
    }

    /**
     *  Initializes Personaly sdk.
     * @param context Application context
     * @param appId Application identifier
     */
    public static void initialize(final Context context, final String appId, final InitCallback callback)
    {
        // A repeat call reports error 101 on the main thread and leaves the running instance
        // untouched.
        if (isInitialized())
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                public void run()
                {
                    if (callback != null)
                    {
                        ((personaly.InitHandler) callback).onError(new SdkError(101, "Advertise already has been initialized"));
                    }
                }
            });
            return;
        }

        // Clearing both flags here means the initialization message just below is not written.
        Logger.debugEnabled = false;
        Logger.fileLogEnabled = false;
        // Set before the background work starts, so a second initialize during that work is
        // rejected as already initialized.
        instance = new PersonaSdk(context, appId);
        Logger.logToFile("Personaly", String.format("Initialize sdk with appId = %s", appId));

        TaskPool.executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                final Settings settings = PersonaSdk.settings;
                final Context appContext = PersonaSdk.appContext;

                // Built first but run in the finally below, so it runs after the settings setup
                // even if that setup throws.
                Runnable initTask = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // Each cache folder is created if missing and then deleted with its
                            // contents, so each run starts with empty popup, web, video and native
                            // caches.
                            File popupsCacheDir = new File(PersonaSdk.appContext.getExternalCacheDir(),
                                    "/persona/popup_offers/");
                            if (!popupsCacheDir.exists())
                            {
                                popupsCacheDir.mkdir();
                            }
                            AppUtils.deleteRecursively(popupsCacheDir);
                            AppUtils.deleteRecursively(AppUtils.getWebCacheDir());
                            AppUtils.deleteRecursively( AppUtils.getVideoCacheDir());
                            File nativeDir = new File(PersonaSdk.appContext.getExternalCacheDir(),
                                    "/persona/native/");
                            if (!nativeDir.exists())
                            {
                                nativeDir.mkdir();
                            }
                            AppUtils.deleteRecursively(nativeDir);

                            if (RestClient.isNetworkAvailable(PersonaSdk.appContext))
                            {
                                // Runs on this background thread before the main-thread post, so
                                // the token check in the posted code happens after the load.
                                SdkContext.get().loadConfig();
                                new Handler(Looper.getMainLooper()).post(new Runnable()
                                {
                                        public void run()
                                        {
                                            if (callback != null)
                                            {
                                                // A non-empty token marks a successful start; the
                                                // placement id comes from the handler's captured
                                                // parameters.
                                                if (!TextUtils.isEmpty(SdkContext
                                                        .get().token))
                                                {
                                                    personaly.InitHandler handler = (personaly.InitHandler) callback;
                                                    Advertise advertise = Advertise.forPlacement((String) handler.capturedParams.get("placement_id"));
                                                    advertise.listener = handler.owner.listener;
                                                    // The checks run in order and the first failing one
                                                    // is reported through advertise.fail with its code:
                                                    // 3 for no network, 1 for an empty id, 5 for already
                                                    // shown, 4 for no ads.
                                                    if (!RestClient.isNetworkAvailable(PersonaSdk.appContext))
                                                    {
                                                        advertise.fail(new SdkError(3, "No network"));
                                                    }
                                                    else if (TextUtils.isEmpty(advertise.id))
                                                    {
                                                        advertise.fail(new SdkError(1, "appId should not be empty."));
                                                    }
                                                    else if (advertise.shown)
                                                    {
                                                        advertise.fail(new SdkError(5, "Advertise already has been showed"));
                                                    }
                                                    else if (advertise.hasAds())
                                                    {
                                                        // NEW_TASK is needed because the application
                                                        // context, not an Activity, starts the offer wall.
                                                        Intent intentOffers = new Intent(PersonaSdk.appContext, OfferWallActivity.class);
                                                        intentOffers.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intentOffers.putExtra("OfferWallAd", advertise.id);
                                                        advertise.log("Starting offers activity");
                                                        PersonaSdk.appContext.startActivity(intentOffers);
                                                    }
                                                    else
                                                    {
                                                        advertise.fail(new SdkError(4, "No ads available now"));
                                                    }
                                                    Offers.refreshBalance = true;

                                                    // The handler's owner is finished whether the offer
                                                    // wall opened or the placement failed.
                                                    handler.owner.finish();
                                                }
                                                else
                                                {
                                                    ((personaly.InitHandler) callback).onError(new SdkError(1,
                                                            "Token is empty"));
                                                    instance = null;
                                                }
                                            }
                                            // Without a callback an empty token still clears instance.
                                            else if (TextUtils.isEmpty(SdkContext.get().token))
                                            {
                                                instance = null;
                                            }
                                        }
                                });
                                // Reading the field loads the registry class
                                ConcurrentHashMap<Integer, Loader.Callback> loaderCallbacks = LoaderRegistry.callbacks;
                                // Runs on the background thread right after posting, so
                                // pre-caching may overlap the main-thread callback.
                                preCacheAds();
                            }
                            else
                            {
                                Logger.logInfo("No network");
                                SdkError error = new SdkError(3, "No network");
                                if (callback != null)
                                {
                                    new Handler(Looper.getMainLooper()).post(new ErrorNotifier(callback, error));
                                }
                                instance = null;

                            }
                        }
                        catch (Throwable t)
                        {
                            Logger.logException("init", t);
                            // A thrown error is wrapped with code 3, the same code used for a
                            // missing network.
                            SdkError error = new SdkError(3, t);
                            if (callback != null)
                            {
                                new Handler(Looper.getMainLooper()).post(new ErrorNotifier(callback, error));
                            }
                            instance = null;
                        }
                    }
                };
                
                try
                {
                    try {
                        // params stays null without a context, so the reads below throw and the
                        // catch leaves the screen size unchanged.
                        int[] params = null;
                        if (appContext != null) {
                            final DisplayMetrics metrics = appContext.getResources()
                            .getDisplayMetrics();
                            params = new int[] {metrics.widthPixels, metrics.heightPixels};
                        }
                        settings.screenWidth = params[0];
                        settings.screenHeight = params[1];
                    }
                    catch (Throwable err) {
                        Log.e("Personaly", err.getMessage(), err);
                    }

                    try {
                        settings.packageName = appContext.getPackageName();
                    }
                    catch (Throwable err) {
                        Log.e("Personaly", err.getMessage(), err);
                    }

                    // settings.init is outside any inner try, so if it throws, the version lookup
                    // is skipped and the outer catch logs the error before initTask still runs.
                    settings.init(appContext);
        
                    try
                    {
                        PackageInfo pInfo = appContext.getPackageManager()
                                                .getPackageInfo(appContext.getPackageName(), 0);
                        // The version is read in its own try, so a missing package info loses only
                        // this value.
                        settings.versionName = pInfo.versionName;
                    }
                    catch (Throwable t)
                    {
                        Logger.logException("No package info: ", t);
                    }
                            
                    try
                    {
                        PackageInfo pInfo = appContext.getPackageManager()
                                                .getPackageInfo(appContext.getPackageName(), 0);
                        int versionCode = pInfo.versionCode;
                    }
                    catch (Throwable t)
                    {
                        Logger.logException("No package info: ", t);
                    }
                }
                catch (Throwable t)
                {
                    Logger.logException("builder setup: ", t);
                }
                finally
                {
                    initTask.run();
                }
            }

        
        });
    }

    /**
     * Logs a hint whenever it returns false.
     */
    public static boolean isInitialized() {
        if (instance == null) {
            Logger.logInfo("You should initialize sdk first.");
            return false;
        }
        return true;
    }
}
