/*
 * Runnable that sends a text request for the popup's current domain entry, using the popup as both
 * the Activity and the source of the index.
 */
package app.listeners;

import android.app.Activity;

import com.syvatia.zed.R;
import com.syvatia.zed.helper.PopupAr.DomainHandler;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.StatsReporter;
import app.api.SuccessResponseHandler;

public final class DomainDialogRunnable implements Runnable {

 public final DomainHandler listener;

 public DomainDialogRunnable(DomainHandler listener) {
  this.listener = listener;
 }

 @Override
 public final void run() {
  Activity activity = listener.popup;
  String id = activity.getString(R.string.domain_name);
  int index = listener.popup.currentIndex;
  DomainResultCallback callback = new DomainResultCallback(listener);
  // The key is domain_name, then stringTable[7], then the one-based index, so currentIndex 2 gives
  // a key ending in 3. The device token is passed too, with a SuccessResponseHandler wrapping a
  // DomainResultCallback built on the same listener.
  EncryptedPrefs.requestText(activity,
   new StringBuilder().append(id).append(StatsReporter.stringTable[7]).append(index + 1).toString(),
   DeviceIdHelper.getToken(activity),
   new SuccessResponseHandler(callback));
 }
}
