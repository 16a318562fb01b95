/*
 * Click listener that routes each click to the popup's onBackPressed, the same method the system
 * back key triggers.
 */
package app.listeners;

import android.view.View;

import com.syvatia.zed.helper.PopupNotif;

public final class PopupNotifBackListener implements View.OnClickListener {

 public final PopupNotif popup;

 public PopupNotifBackListener(PopupNotif popup) {
  this.popup = popup;
 }

 @Override
 public final void onClick(View v) {
  popup.onBackPressed();
 }
}
