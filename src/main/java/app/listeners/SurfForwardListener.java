/*
 * Click listener that moves the Surf web view one page forward, and does nothing when canGoForward
 * reports no page ahead.
 */
package app.listeners;

import android.view.View;

import com.syvatia.zed.helper.Surf;

public final class SurfForwardListener implements View.OnClickListener {

 public final Surf surf;

 public SurfForwardListener(Surf surf) {
  this.surf = surf;
 }

 @Override
 public final void onClick(View v) {
  if (surf.webView.canGoForward())
   surf.webView.goForward();
 }
}
