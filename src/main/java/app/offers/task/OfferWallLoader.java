/*
 * Downloads an offer wall's JSON on a worker thread, parses it into an offer list, a currency name
 * and an offer count, and applies the result to the hosting wall activity on the main thread.
 * doInBackground takes the URL as its first argument, fetches the body through request from the
 * base class, and packs either the parsed data or an OfferError into a FetchResult. onPostExecute
 * branches on that error. On success it updates the currency labels, empties both cache lists and,
 * for the SDK wall type, hands the offers to the adapter; on failure it shows the error text.
 */
package app.offers.task;

import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.syvatia.zed.R;
import com.offertoro.sdk.ui.activity.OfferToroWallActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONException;

import app.offers.data.cache.CacheManager;
import app.offers.error.OfferError;
import app.offers.model.Offer;
import app.offers.model.type.WallType;
import app.offers.net.parser.OfferListParser;
import app.offers.report.ErrorReporter;

public class OfferWallLoader extends OfferTaskBase {
    public WallType wallType;

    public interface LoadListener {
    }

    public class OfferFetchTask extends AsyncTask<String, Void, OfferFetchTask.FetchResult> {
        /**
         * These are fields rather than locals so the JSONException branch can report the URL and
         * raw body; if the failure happens before they are assigned, they are still null.
         */
        public String url;
        public String rawResponse;
        public LoadListener callback;

        public OfferFetchTask(LoadListener listener) {
            callback = listener;
        }

        @Override
        public FetchResult doInBackground(String... params) {
            FetchResult ret;
            try {
                // Calling execute with no argument makes params[0] throw
                // ArrayIndexOutOfBoundsException, which falls to the last catch and yields code
                // 1000.
                url = params[0];
                rawResponse = request(url);

                OfferListParser parser = new OfferListParser();
                // All three parsers read the same raw string, so a JSONException from any of them
                // discards the whole result.
                ArrayList<Offer> offers = parser.parseOffers(rawResponse);
                String currencyName = parser.parseCurrency(rawResponse);
                int offersCount = parser.parseCount(rawResponse);

                ret = new FetchResult(currencyName, offersCount, offers);
            } catch (UnknownHostException e) {
                ret = new FetchResult(new OfferError(1005, "Connection failed. Please check your internet connection.", 3));
            } catch (SocketTimeoutException e) {
                ret = new FetchResult(new OfferError(1006,
                        "Connection closed due to timeout. Please check your internet connection.", 3));
            } catch (JSONException e) {
                ErrorReporter.getInstance().report(wallType, url, rawResponse);
                ret = new FetchResult(new OfferError(1007,
                        "Sorry, there are no offers for your location at the moment, try again later", 3));
            } catch (OfferError e) {
                ret = new FetchResult(e);
            } catch (IOException e) {
                e.getMessage();
                ret = new FetchResult(new OfferError(1008,
                        "Cleartext HTTP traffic not permitted. Please allow cleartext traffic.", 2));
            } catch (Exception e) {
                e.getMessage();
                ret = new FetchResult(new OfferError(1000,
                        "Sorry, something went wrong. We've been notified about this issue and we'll take a look at it shortly.",
                        3));
            }

            return ret;
        }

        @Override
        public void onPostExecute(FetchResult result) {
            OfferError error = result.error;
            if (error == null) {
                String currency = result.currency;
                ArrayList<Offer> offers = result.offers;
                // The listener must be an OfferToroWallActivity.LoadCallback. Any other LoadListener fails
                // here with ClassCastException on the main thread.
                OfferToroWallActivity activity = ((OfferToroWallActivity.LoadCallback) callback).activity;
                activity.earnText.setText(activity.getString(R.string.ot_earn_currency, currency));
                Spanned myCurrency = Html.fromHtml(activity.getString(R.string.ot_my_currency, currency));
                activity.myCurrencyText.setText(myCurrency);
                // The currency line is made visible only for the SDK wall; other wall types leave
                // its visibility as it was.
                if (activity.wallType == WallType.SDK_WALL) {
                    activity.myCurrencyText.setVisibility(View.VISIBLE);
                }
                // a fresh offer list invalidates the cached entries
                CacheManager cacheManager = CacheManager.getInstance();
                // ensureInitialized runs before each store access, because both clears go through
                // the store.
                cacheManager.ensureInitialized();
                cacheManager.store.offerEntries.clear();
                CacheManager recordsManager = CacheManager.getInstance();
                recordsManager.ensureInitialized();
                recordsManager.store.offerRecords.clear();
                // Only the SDK wall feeds the adapter; for other wall types the labels and cache
                // are still updated and the content is still shown.
                if (activity.wallType == WallType.SDK_WALL) {
                    activity.adapter.currencyName = currency;
                    activity.adapter.setOffers(offers);
                }
                activity.showContent(activity.progressView, activity.offerList, true);
            } else {
                OfferToroWallActivity activity = ((OfferToroWallActivity.LoadCallback) callback).activity;
                activity.showError(error, activity.errorText);
            }
        }

        /**
         * On success this carries the currency, count and offers with error left null; on failure
         * it carries only the error.
         */
        public class FetchResult {
            public String currency;
            public int count;
            public ArrayList<Offer> offers;
            public OfferError error;

            public FetchResult(String currency, int count, ArrayList<Offer> offers) {
                this.currency = currency;
                this.count = count;
                this.offers = offers;
            }

            public FetchResult(OfferError error) {
                this.error = error;
            }
        }
    }
}
