/*
 * Click listener that closes the GlobalMsg screen with a fade. First it saves rememberId under
 * "rmid" in Home.prefs, but only when the id exists and the checkbox is ticked.
 */
package app.listeners;

import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.helper.GlobalMsg;

public final class RememberMsgClickListener implements View.OnClickListener {

 public final GlobalMsg activity;

 public RememberMsgClickListener(GlobalMsg activity) {
  this.activity = activity;
 }

 @Override
 public final void onClick(View v) {
  if (activity.rememberId != null) {
   if (activity.rememberCheckBox.isChecked())
    Home.prefs.edit().putString("rmid", activity.rememberId).apply();
  }
  activity.finish();
  // Called right after finish so that the fade applies to this exit.
  activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
 }
}
