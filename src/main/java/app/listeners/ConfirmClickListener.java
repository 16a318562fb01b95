/*
 * Click listener that calls confirm on the stored ActionHandler for each click and never reads the
 * clicked view.
 */
package app.listeners;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

 public final ActionHandler callback;

 public ConfirmClickListener(ActionHandler callback) {
  this.callback = callback;
 }

 @Override
 public final void onClick(View v) {
  callback.confirm();
 }
}
