/*
 * Result handler for the APIOffers screen. A received list is shown as rows and a failure as a
 * long toast; either way the progress bar is hidden.
 */
package app.offers.ui;

import android.view.View;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.offers.APIOffers;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ResultListenerAdapter;

public class APIOffersResponseHandler extends ResultListenerAdapter {

 public final APIOffers activity;

 public APIOffersResponseHandler(APIOffers activity) {
  this.activity = activity;
 }

 @Override
 public void onList(ArrayList<HashMap<String, String>> items) {
  // Each result builds a new adapter over the received list instead of updating the old one.
  APIOffers.ApiOfferAdapter adapter = new APIOffers.ApiOfferAdapter(activity, items, R.layout.offers_api_list);
  activity.list.setAdapter(adapter);
  activity.progressBar.setVisibility(View.GONE);
 }

 @Override
 public void onFailure(int code, String message) {
  activity.progressBar.setVisibility(View.GONE);
  Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
 }
}
