/* Stand-in for the OfferToro SDK (not served here): the parts its embedded tasks (app.offers.task) call, only the
   called members. It knows no OfferToro server: requests go to UrlBuilder.base, empty unless set. */
package app.offers.data.cache;

import java.util.ArrayList;
import java.util.List;

/** Cached offer entries and records, cleared when a fresh list arrives. */
public class CacheManager {
    public static final CacheManager instance = new CacheManager();
    public Store store;

    public static CacheManager getInstance() {
        return instance;
    }

    public synchronized void ensureInitialized() {
        if (store == null) {
            store = new Store();
        }
    }

    public static class Store {
        public final List<Object> offerEntries = new ArrayList<>();
        public final List<Object> offerRecords = new ArrayList<>();
    }
}
