/*
 * Click listener that, on each click, dismisses the Yt dialog and then runs its doneCallback, in
 * that order.
 */
package app.offers.ui;

import android.view.View;

import com.syvatia.zed.offers.Yt;

public final class YtCloseListener implements View.OnClickListener {

 public final Yt activity;

 public YtCloseListener(Yt activity) {
  this.activity = activity;
 }

 @Override
 public final void onClick(View view) {
  activity.dialog.dismiss();
  activity.doneCallback.onDone();
 }
}
