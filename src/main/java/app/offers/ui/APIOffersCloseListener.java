/*
 * Click listener that finishes the APIOffers activity on each click. The clicked view is not used.
 */
package app.offers.ui;

import android.view.View;

import com.syvatia.zed.offers.APIOffers;

public final class APIOffersCloseListener implements View.OnClickListener {

 public final APIOffers activity;

 public APIOffersCloseListener(APIOffers activity) {
  this.activity = activity;
 }

 @Override
 public final void onClick(View v) {
  activity.finish();
 }
}
