package app.api;

/**
 * Type of WinFlipper.listener; SlotListener implements it.
 */
public interface WinFlipperListener {

}
