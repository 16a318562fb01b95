/*
 * Downloads the user's history JSON on a worker thread and shows it on the user info activity on
 * the main thread. doInBackground fetches the body from the URL given as its first argument, reads
 * the currency name with the offer list parser and the history items with the user info parser,
 * and wraps either those or an OfferError in a UserInfoResult. On success, onPostExecute sets the
 * currency text and the capitalised title, gives the items to the history adapter, sorts them, and
 * swaps the progress view for the list; on error it shows the error text instead.
 */
package app.offers.task;

import android.os.AsyncTask;
import android.view.View;

import com.syvatia.zed.R;
import com.offertoro.sdk.ui.activity.UserInfoActivity;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import app.offers.error.OfferError;
import app.offers.model.HistoryItem;
import app.offers.model.type.WallType;
import app.offers.net.parser.OfferListParser;
import app.offers.net.parser.UserInfoParser;
import app.offers.report.ErrorReporter;
import app.offers.ui.adapter.HistoryAdapter;
import app.offers.ui.adapter.ListAdapter;
import app.offers.ui.util.ItemComparator;

public class UserInfoLoader extends OfferTaskBase {
    public WallType wallType;

    public interface UserInfoListener {
    }

    public class UserInfoFetchTask extends AsyncTask<String, Void, UserInfoFetchTask.UserInfoResult> {
        /**
         * These are fields so the JSONException branch can send the URL and raw body to the error
         * reporter; they stay null if the failure comes before they are assigned.
         */
        public String url;
        public String rawResponse;
        public UserInfoLoader.UserInfoListener callback;

        public UserInfoFetchTask(UserInfoListener callback) {
            this.callback = callback;
        }

        @Override
        public UserInfoResult doInBackground(String... params) {
            UserInfoResult ret;
            try {
                url = params[0];
                rawResponse = request(url);

                UserInfoParser parser = new UserInfoParser();
                // The currency comes from the offer list parser reading the same body that the
                // history parser reads below.
                String currencyName = new OfferListParser().parseCurrency(rawResponse);
                ArrayList<HistoryItem> historyItems = parser.parseOffers(rawResponse);

                ret = new UserInfoResult(currencyName, historyItems);
            } catch (UnknownHostException e) {
                ret = new UserInfoResult(new OfferError(1005, "Connection failed. Please check your internet connection.", 3));
            } catch (SocketTimeoutException e) {
                ret = new UserInfoResult(new OfferError(1006,
                        "Connection closed due to timeout. Please check your internet connection.", 3));
            } catch (JSONException e) {
                ErrorReporter.getInstance().report(wallType, url, rawResponse);
                ret = new UserInfoResult(new OfferError(1007, "The request did not succeed, unable to parse the response", 3));
            } catch (Exception e) {
                e.getMessage();
                ret = new UserInfoResult(new OfferError(1000,
                        "Sorry, something went wrong. We've been notified about this issue and we'll take a look at it shortly.",
                        3));
            }

            return ret;
        }

        @Override
        public void onPostExecute(UserInfoResult result) {
            OfferError error = result.error;
            if (error == null) {
                String currency = result.currency;
                ArrayList<HistoryItem> offers = result.offers;
                // The listener has to be a UserInfoActivity.LoadCallback, and the comparator below
                // is also built from it.
                UserInfoActivity.LoadCallback infoCallback = (UserInfoActivity.LoadCallback) callback;
                UserInfoActivity activity = infoCallback.activity;
                activity.currencyText.setText(activity.getString(R.string.ot_your_currency, currency));
                // Capitalises only the first letter, so "coins" becomes "Coins". The remaining
                // letters keep their case; a currency of "" gives an empty title.
                String firstLetter = currency.substring(0, Math.min(currency.length(), 1));
                String rest = currency.substring(firstLetter.length(), currency.length());
                activity.currencyTitle.setText(firstLetter.toUpperCase() + rest);
                HistoryAdapter historyAdapter = activity.adapter;
                historyAdapter.currencyName = currency;
                historyAdapter.setHistoryItems(offers);
                // This is the same adapter object, seen through its ListAdapter type to reach the
                // lock and the item lists.
                ListAdapter listAdapter = activity.adapter;
                ItemComparator comparator = new ItemComparator(infoCallback);
                // sorts the adapter's backing list under its lock
                synchronized (listAdapter.lock) {
                    List originalItems = listAdapter.originalItems;
                    // When originalItems is non-null, that list is sorted and items is left as it
                    // is; otherwise items is sorted.
                    Collections.sort(originalItems == null ? listAdapter.items : originalItems, comparator);
                }
                // No refresh is requested when notifyOnChange is false.
                if (listAdapter.notifyOnChange) {
                    listAdapter.notifyDataSetChanged();
                }
                // The progress view is hidden only on success; on the error path these views are
                // left to showError.
                activity.progressView.setVisibility(View.GONE);
                activity.historyList.setVisibility(View.VISIBLE);
            } else {
                UserInfoActivity activity = ((UserInfoActivity.LoadCallback) callback).activity;
                activity.showError(error, activity.errorText);
            }
        }

        /**
         * Either the currency and offers are set or only the error is, and onPostExecute uses a
         * null error to choose the success path.
         */
        public class UserInfoResult {
            public String currency;
            public ArrayList<HistoryItem> offers;
            public OfferError error;

            public UserInfoResult(String currency, ArrayList<HistoryItem> offers) {
                this.currency = currency;
                this.offers = offers;
            }

            public UserInfoResult(OfferError error) {
                this.error = error;
            }
        }
    }
}
