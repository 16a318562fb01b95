/*
 * Dialog button listener that always dismisses the dialog it is attached to, and finishes the
 * context as an Activity only when finishOnDismiss was set.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogDismissOptionalFinishListener implements DialogInterface.OnClickListener {

 public final boolean finishOnDismiss;
 public final Context context;

 public DialogDismissOptionalFinishListener(boolean finishOnDismiss, Context context) {
  this.finishOnDismiss = finishOnDismiss;
  this.context = context;
 }

 @Override
 public final void onClick(DialogInterface dialog, int which) {
  dialog.dismiss();
  // When the flag is false, only the dialog closes. The which argument is ignored, so every button
  // acts alike.
  if (finishOnDismiss)
   ((Activity) context).finish();
 }
}
