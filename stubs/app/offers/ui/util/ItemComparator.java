/* Stand-in for the OfferToro SDK (not served here): the parts its embedded tasks (app.offers.task) call, only the
   called members. It knows no OfferToro server: requests go to UrlBuilder.base, empty unless set. */
package app.offers.ui.util;

import java.util.Comparator;

import app.offers.model.HistoryItem;
import app.offers.task.UserInfoLoader;

/** Newest history items first. */
public class ItemComparator implements Comparator<HistoryItem> {
    public ItemComparator(UserInfoLoader.UserInfoListener listener) {
    }

    @Override
    public int compare(HistoryItem a, HistoryItem b) {
        return Long.compare(b.time, a.time);
    }
}
