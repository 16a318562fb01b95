/* Stand-in for the OfferToro SDK (not served here): the parts its embedded tasks (app.offers.task) call, only the
   called members. It knows no OfferToro server: requests go to UrlBuilder.base, empty unless set. */
package app.offers;

import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

import app.offers.model.type.WallType;

/** URLs under base: base/<wall type> takes the posted replies, base/<wall type>/<page>?.. a page. */
public final class UrlBuilder {
    public static String base = "";

    public static String build(WallType wallType) {
        return base + "/" + wallType.name().toLowerCase(Locale.US);
    }

    /** The page for the app id, secret key and user id in the wall's extras. */
    public static String build(WallType wallType, String page, Intent extras) {
        return build(wallType) + "/" + page + "?app_id=" + Uri.encode(extras.getStringExtra("app_id"))
                + "&secret_key=" + Uri.encode(extras.getStringExtra("secret_key"))
                + "&user_id=" + Uri.encode(extras.getStringExtra("user_id"));
    }
}
