/*
 * Click listener that forwards every click to the stored handler's perform method and never reads
 * the clicked view.
 */
package app.listeners;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

 public final ActionHandler callback;

 public ActionClickListener(ActionHandler callback) {
  this.callback = callback;
 }

 @Override
 public final void onClick(View v) {
  callback.perform();
 }
}
