/*
 * Click listener that, on each click, dismisses the stored dialog and then finishes the stored
 * activity, in that order; the clicked view is ignored.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DialogDismissActivityFinishListener implements View.OnClickListener {

 public final Dialog dialog;
 public final Activity activity;

 public DialogDismissActivityFinishListener(Dialog dialog, Activity activity) {
  this.dialog = dialog;
  this.activity = activity;
 }

 @Override
 public final void onClick(View v) {
  dialog.dismiss();
  activity.finish();
 }
}
