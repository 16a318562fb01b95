package app.api;

/**
 * Type of ScratchView.listener; ScratchListener implements it.
 */
public interface ScratchViewListener {
}
