/*
 * Click listener that closes the Surf activity by calling finish on each click.
 */
package app.listeners;

import android.view.View;

import com.syvatia.zed.helper.Surf;

public final class SurfCloseListener implements View.OnClickListener {

 public final Surf surf;

 public SurfCloseListener(Surf surf) {
  this.surf = surf;
 }

 @Override
 public final void onClick(View v) {
  surf.finish();
 }
}
