/*
 * Click listener that finishes the PopupPreQuiz activity on each click without setting a result
 * code first.
 */
package app.listeners;

import android.view.View;

import com.syvatia.zed.helper.PopupPreQuiz;

public final class PopupPreQuizCloseListener implements View.OnClickListener {

 public final PopupPreQuiz popup;

 public PopupPreQuizCloseListener(PopupPreQuiz popup) {
  this.popup = popup;
 }

 @Override
 public final void onClick(View v) {
  popup.finish();
 }
}
