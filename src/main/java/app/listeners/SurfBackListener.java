/*
 * Click listener that moves the Surf web view one page back, and does nothing when there is no
 * history to go back to.
 */
package app.listeners;

import android.view.View;

import com.syvatia.zed.helper.Surf;

public final class SurfBackListener implements View.OnClickListener {

 public final Surf surf ;

 public SurfBackListener(Surf surf) {
  this.surf = surf;
 }

 @Override
 public final void onClick(View v) {
  if (surf.webView.canGoBack())
   surf.webView.goBack();
 }
}
