/*
 * Click listener that closes the PopupPreQuiz activity by calling finish. No result code is set
 * before it closes.
 */
package app.listeners;

import android.view.View;

import com.syvatia.zed.helper.PopupPreQuiz;

public final class PopupPreQuizDismissListener implements View.OnClickListener {

 public final PopupPreQuiz popup;

 public PopupPreQuizDismissListener(PopupPreQuiz popup) {
  this.popup = popup;
 }

 @Override
 public final void onClick(View v) {
  popup.finish();
 }
}
