package app.api;

/**
 * Type of WheelView.callback; Wheel.WheelCallback implements it.
 */
public interface WheelViewCallback
{
}
