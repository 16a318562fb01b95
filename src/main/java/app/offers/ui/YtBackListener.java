/*
 * Click listener that sends each click to the Yt activity's onBackPressed, the same path as the
 * system back key.
 */
package app.offers.ui;

import android.view.View;

import com.syvatia.zed.offers.Yt;

public final class YtBackListener implements View.OnClickListener {

 public final Yt activity;

 public YtBackListener(Yt activity) {
  this.activity = activity;
 }

 @Override
 public final void onClick(View v) {
  activity.onBackPressed();
 }
}
