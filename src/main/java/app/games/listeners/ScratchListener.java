package app.games.listeners;

import app.api.LoadCallback;
import com.syvatia.zed.games.Scratcher;

/**
 * Ties scratch view events to its Scratcher.
 */
public class ScratchListener implements LoadCallback {
    public final Scratcher scratcher;

    public ScratchListener(Scratcher scratcher) {
        this.scratcher = scratcher;
    }
}
