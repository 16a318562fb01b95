/* Stand-in for the OfferToro SDK (not served here): the parts its embedded tasks (app.offers.task) call, only the
   called members. It knows no OfferToro server: requests go to UrlBuilder.base, empty unless set. */
package app.offers.model;

public class Offer {
    public String name;
    public int amount;

    @Override
    public String toString() {
        return name + ": " + amount;
    }
}
