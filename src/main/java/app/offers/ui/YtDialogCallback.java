/*
 * Done callback that stops playback on the handler's Yt activity and then dismisses that
 * activity's result dialog.
 */
package app.offers.ui;

import app.listeners.ActionCallback;

import com.syvatia.zed.offers.Yt.YtResponseHandler;

public final class YtDialogCallback implements ActionCallback {
 public final YtResponseHandler ytCallback;

 public YtDialogCallback(YtResponseHandler ytCallback) {
  this.ytCallback = ytCallback;
 }

 @Override
 public final void onDone() {
  ytCallback.yt.stopPlayback();
  ytCallback.yt.resultDialog.dismiss();
 }
}
