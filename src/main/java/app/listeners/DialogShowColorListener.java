/*
 * Show listener that recolors the stored AlertDialog's positive button with the fb_color resource
 * once the dialog appears.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.syvatia.zed.R;

public final class DialogShowColorListener implements DialogInterface.OnShowListener {
 public final AlertDialog dialogInterface;
 public final Context context;

 public DialogShowColorListener(AlertDialog dialogInterface, Context context) {
  this.dialogInterface = dialogInterface;
  this.context = context;
 }

 @Override
 public final void onShow(DialogInterface dialog) {
  // getButton gives the button only after the dialog is shown, which is why this runs in onShow.
  // It reads the stored dialog, not the parameter.
  dialogInterface.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.fb_color));
 }
}
