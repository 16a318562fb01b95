/*
 * Click listener that opens the Yt activity with an explicit intent. Offers is not finished, so it
 * stays underneath.
 */
package app.offers.ui;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.offers.Offers;
import com.syvatia.zed.offers.Yt;

public final class OffersStartYtListener implements View.OnClickListener {

 public final Offers activity;

 public OffersStartYtListener(Offers activity) {
  this.activity = activity;
 }

 @Override
 public final void onClick(View v) {
  activity.startActivity(new Intent(activity, Yt.class));
 }
}
