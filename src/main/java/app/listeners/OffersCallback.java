/*
 * Implemented by screens that use UiUtils.createOffersDialog; each method runs on its button's
 * tap.
 */
package app.listeners;

/**
 * Buttons of the "not enough balance" offers dialog: go to Offers, or cancel.
 */
public interface OffersCallback {
 void onOffersOpened();

 void onCancel();
}
