/*
 * Click listener that finishes the PushMsg activity whenever its view is clicked. The clicked view
 * itself is not read.
 */
package app.listeners;

import android.view.View;

import com.syvatia.zed.helper.PushMsg;

public final class PushMsgCloseListener  implements View.OnClickListener {

 public final PushMsg pushMsg;

 public PushMsgCloseListener(PushMsg pushMsg) {
  this.pushMsg = pushMsg;
 }

 @Override
 public final void onClick(View v) {
  pushMsg.finish();
 }
}
