/* Stand-in for the OfferToro SDK (not served here): the parts its embedded tasks (app.offers.task) call, only the
   called members. It knows no OfferToro server: requests go to UrlBuilder.base, empty unless set. */
package app.offers.net.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.offers.model.HistoryItem;

/** Reads the entries of a history reply: {"offers": [{"name": .., "amount": n, "time": s}, ..]}. */
public class UserInfoParser {
    public ArrayList<HistoryItem> parseOffers(String json) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray("offers");
        ArrayList<HistoryItem> items = new ArrayList<>();
        for (int n = 0; n < array.length(); n++) {
            JSONObject entry = array.getJSONObject(n);
            HistoryItem item = new HistoryItem();
            item.name = entry.getString("name");
            item.amount = entry.getInt("amount");
            item.time = entry.getLong("time");
            items.add(item);
        }
        return items;
    }
}
