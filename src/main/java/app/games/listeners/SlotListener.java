/*
 * Win-flipper listener that holds the Slot it serves and overrides no callbacks here.
 */
package app.games.listeners;

import app.api.WinFlipperListener;
import com.syvatia.zed.games.Slot;

public class SlotListener implements WinFlipperListener {
    public final Slot slot;

    public SlotListener(Slot slot) {
        this.slot = slot;
    }
}
