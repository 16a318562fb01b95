/*
 * Click listener that finishes the Offers activity on each click. The clicked view is not used.
 */
package app.offers.ui;

import android.view.View;

import com.syvatia.zed.offers.Offers;

public final class OffersCloseListener implements View.OnClickListener {

 public final Offers activity;

 public OffersCloseListener(Offers activity) {
  this.activity = activity;
 }

 @Override
 public final void onClick(View v) {
  activity.finish();
 }
}
