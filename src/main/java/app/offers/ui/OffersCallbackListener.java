package app.offers.ui;

import com.syvatia.zed.offers.Offers;

import lib.ui.OffersCallback;

/**
 * Holds the Offers activity for the library callback and overrides no methods itself.
 */
public final class OffersCallbackListener implements OffersCallback {
 public final Offers activity;

 public OffersCallbackListener(Offers activity) {
  this.activity = activity;
 }
}
