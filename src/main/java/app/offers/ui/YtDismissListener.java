/*
 * Click listener that only dismisses the Yt activity's dialog; no callback runs afterwards.
 */
package app.offers.ui;

import android.view.View;

import com.syvatia.zed.offers.Yt;

public final class YtDismissListener implements View.OnClickListener {

 public final Yt activity;

 public YtDismissListener(Yt activity) {
  this.activity = activity;
 }

 @Override
 public final void onClick(View v) {
  activity.dialog.dismiss();
 }
}
