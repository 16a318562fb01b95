/*
 * Single-method callback that a caller runs once an action has finished.
 */
package app.listeners;

public interface ActionCallback {
 void onDone();
}
