package app.games.listeners;

import app.api.Marker;
import com.syvatia.zed.games.Slot;

/**
 * Holds the Slot this listener belongs to.
 */
public class SlotListener implements Marker {
    public final Slot slot;

    public SlotListener(Slot slot) {
        this.slot = slot;
    }
}
