/*
 * Callback pair that the two dialog button listeners dispatch to.
 */
package app.listeners;

/**
 * Two-button dialog handler: ActionClickListener calls perform(), ConfirmClickListener confirm().
 */
public interface ActionHandler {
 void perform();

 void confirm();
}
