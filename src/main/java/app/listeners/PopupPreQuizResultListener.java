/*
 * Click listener that closes the PopupPreQuiz activity after setting result code 8.
 */
package app.listeners;

import android.view.View;

import com.syvatia.zed.helper.PopupPreQuiz;

public final class PopupPreQuizResultListener implements View.OnClickListener {

 public final PopupPreQuiz popup;

 public PopupPreQuizResultListener(PopupPreQuiz popup) {
  this.popup = popup;
 }

 @Override
 public final void onClick(View v) {
  // setResult has to come before finish, so that code 8 is what the caller receives.
  popup.setResult(8);
  popup.finish();
 }
}
