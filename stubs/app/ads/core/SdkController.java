/* Stand-in for the AdColony SDK internals that adcolony.java calls (the SDK is not served here): only the
   called members. An interstitial fills only for a zone of the current configuration; no ad content is served. */
package app.ads.core;

import java.util.HashMap;
import java.util.Map;

public class SdkController {
    public final AppOptions appOptions;
    public final Storage storage;
    public final Map<String, Zone> zones = new HashMap<>();

    public SdkController(AppOptions appOptions, String rootPath) {
        this.appOptions = appOptions;
        this.storage = new Storage(rootPath);
        for (String zoneId : appOptions.zoneIds) {
            zones.put(zoneId, new Zone(zoneId));
        }
    }

    public AppOptions getAppOptions() {
        return appOptions;
    }

    public Storage getStorage() {
        return storage;
    }

    public static class Storage {
        public final String rootPath;

        public Storage(String rootPath) {
            this.rootPath = rootPath;
        }

        public String getRootPath() {
            return rootPath;
        }
    }
}
