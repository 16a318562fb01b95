/*
 * Scratch-view listener that only holds the Scratcher it reports to and overrides no callbacks
 * here.
 */
package app.games.listeners;

import app.api.ScratchViewListener;
import com.syvatia.zed.games.Scratcher;

public class ScratchListener implements ScratchViewListener {
    public final Scratcher scratcher;

    public ScratchListener(Scratcher scratcher) {
        this.scratcher = scratcher;
    }
}
