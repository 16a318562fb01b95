/*
 * Central SDK state: event sink, platform info, thread pool, interceptor registry, credentials,
 * and a credentials builder that carries a stored generated user id. The context constructor
 * creates the full set only when PlatformInfo.isModern holds; otherwise it uses the no-op event
 * sink and no executor. The no-argument constructor, used for the static instance, leaves
 * credentials EMPTY, so isInitialized returns false until they are replaced.
 */
package app.net.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;

import app.net.Sdk;

import java.util.UUID;

public class SdkCore {

    public static SdkCore instance = new SdkCore();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Sdk.EventSink eventSink;
    public final PlatformInfo platform;
    public final TaskExecutor executor;
    public HandlerRegistry handlers;

    // if the SDK is initialized this will be overwritten, otherwise the default EMPTY credentials will be used.
    public Credentials credentials = Credentials.EMPTY;
    public Credentials.Builder config;
    public final RequestOptions settings = new RequestOptions();

    public SdkCore(String appId, Context context) {
        if (PlatformInfo.isModern()) {
            // Before Lollipop, CookieSyncManager must be created before HttpRequest.copyCookies
            // calls sync on it.
            if (SdkUtils.isApiBelow(Build.VERSION_CODES.LOLLIPOP)) {
                CookieSyncManager.createInstance(context);
            }

            eventSink = new Sdk.EventSink();
            executor = new TaskExecutor();
            handlers = new HandlerRegistry();
        } else {
            eventSink = Sdk.EventSink.NO_OP;
            executor = null;
        }


        Credentials.Builder builder = new Credentials.Builder(appId);
        // generates a random userId on first run
        String userId;
        // Locking on UserIdStore.class makes the read, generate and write happen as one step, so
        // two constructors running at once cannot store different user ids.
        synchronized (UserIdStore.class) {
            SharedPreferences preferences = context.getSharedPreferences("FyberPreferences", Context.MODE_PRIVATE);
            userId = preferences.getString("STATE_GENERATED_USERID_KEY", null);
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                String hashedId = SdkUtils.sha1(userId);
                // When the hash is null or "nosha1", the raw UUID is kept as the user id.
                if (hashedId != null && !hashedId.equals("nosha1")) {
                    userId = hashedId;
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("STATE_GENERATED_USERID_KEY", userId);
                // commit writes synchronously, so the id is saved before the lock is released.
                editor.commit();
            }
        }
        builder.userId = userId;
        config = builder;

        platform = PlatformInfo.create(context);
    }

    public SdkCore() {
        eventSink = Sdk.EventSink.NO_OP;
        platform = null;
        executor = null;
    }

    /**
     * Returns true if the SDK has been initialized properly.
     * @return true if the {@link Sdk} has been initialized properly, otherwise false.
     */
    public boolean isInitialized() {
        return credentials != Credentials.EMPTY;
    }
}
