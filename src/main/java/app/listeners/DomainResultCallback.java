/*
 * Reply handler for PopupAr: it reaches the popup through handler.popup, setting its textView on
 * success and toasting the message on failure.
 */
package app.listeners;

import android.widget.Toast;

import com.syvatia.zed.helper.PopupAr;

import app.api.ResultListenerAdapter;

/**
 * Reply of PopupAr's request: the text is shown, a failure is told in a toast.
 */
public class DomainResultCallback extends ResultListenerAdapter {
 public final PopupAr.DomainHandler handler;

 public DomainResultCallback(PopupAr.DomainHandler handler) {
  this.handler = handler;
 }

 @Override
 public void onSuccess(String text) {
  handler.popup.textView.setText(text);
 }

 @Override
 public void onFailure(int code, String message) {
  Toast.makeText(handler.popup, message, Toast.LENGTH_LONG).show();
 }
}
