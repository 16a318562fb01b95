/*
 * Click listener that runs the stored ActionCallback's onDone on each click and never reads the
 * clicked view.
 */
package app.listeners;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

 public final ActionCallback callback;

 public CancelClickListener(ActionCallback callback) {
  this.callback = callback;
 }

 @Override
 public final void onClick(View v) {
  callback.onDone();
 }
}
