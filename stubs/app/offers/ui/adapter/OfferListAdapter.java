/* Stand-in for the OfferToro SDK (not served here): the parts its embedded tasks (app.offers.task) call, only the
   called members. It knows no OfferToro server: requests go to UrlBuilder.base, empty unless set. */
package app.offers.ui.adapter;

import java.util.ArrayList;

import app.offers.model.Offer;

public class OfferListAdapter extends ListAdapter {
    public void setOffers(ArrayList<Offer> offers) {
        items = offers;
        notifyDataSetChanged();
    }
}
