/* Stand-in for the OfferToro SDK (not served here): the parts its embedded tasks (app.offers.task) call, only the
   called members. It knows no OfferToro server: requests go to UrlBuilder.base, empty unless set. */
package app.offers.net.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.offers.model.Offer;

/** Reads a wall reply: {"currency_name": .., "count": n, "offers": [{"name": .., "amount": n}, ..]}. */
public class OfferListParser {
    public ArrayList<Offer> parseOffers(String json) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray("offers");
        ArrayList<Offer> offers = new ArrayList<>();
        for (int n = 0; n < array.length(); n++) {
            JSONObject item = array.getJSONObject(n);
            Offer offer = new Offer();
            offer.name = item.getString("name");
            offer.amount = item.getInt("amount");
            offers.add(offer);
        }
        return offers;
    }

    public String parseCurrency(String json) throws JSONException {
        return new JSONObject(json).getString("currency_name");
    }

    public int parseCount(String json) throws JSONException {
        return new JSONObject(json).optInt("count");
    }
}
