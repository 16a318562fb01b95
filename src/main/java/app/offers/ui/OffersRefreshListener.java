/*
 * Click listener that puts the checking text in the balance label and then calls loadBalance on
 * the Offers activity to reload it.
 */
package app.offers.ui;

import android.view.View;

import com.syvatia.zed.R;
import com.syvatia.zed.offers.Offers;

public final class OffersRefreshListener implements View.OnClickListener {

 public final Offers offers;

 public OffersRefreshListener(Offers offers) {
  this.offers = offers;
 }

 @Override
 public final void onClick(View v) {
  offers.balanceLabel.setText(offers.getString(R.string.checking));
  offers.loadBalance();
 }
}
