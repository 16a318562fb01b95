/* Stand-in for the OfferToro SDK (not served here): the parts its embedded tasks (app.offers.task) call, only the
   called members. It knows no OfferToro server: requests go to UrlBuilder.base, empty unless set. */
package app.offers.error;

public class OfferError extends Exception {
    public OfferError(int code, String message, int level) {
        super(message);
    }
}
