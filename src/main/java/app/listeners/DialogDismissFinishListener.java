/*
 * Click listener that dismisses the stored dialog and then finishes the stored Context cast to
 * Activity, so the context given must be an Activity or the click throws ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class DialogDismissFinishListener implements View.OnClickListener {

 public final Dialog dialog;
 public final Context context;

 public DialogDismissFinishListener(Dialog dialog, Context context) {
  this.dialog = dialog;
  this.context = context;
 }

 @Override
 public final void onClick(View v) {
  dialog.dismiss();
  ((Activity) context).finish();
 }
}
