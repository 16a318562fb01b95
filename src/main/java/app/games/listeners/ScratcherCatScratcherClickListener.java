/*
 * Launches the Scratcher screen for one list item through ScratcherCat's result launcher, passing
 * the item's name, background image and coordinates as extras. The first element of coords becomes
 * scratchId, which is sent as the id extra, and the position is stored in selectedIndex on the
 * activity.
 */
package app.games.listeners;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.games.Scratcher;
import com.syvatia.zed.games.ScratcherCat;
import com.syvatia.zed.games.ScratcherCat.ItemHolder;

public final class ScratcherCatScratcherClickListener implements View.OnClickListener {
    private final ItemHolder itemHolder;
    private final String[] coords;
    private final int index;

    public ScratcherCatScratcherClickListener(ItemHolder itemHolder, String[] coords, int index) {
        this.itemHolder = itemHolder;
        this.coords = coords;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        String[] scratcherCoords = this.coords;
        int position = this.index;
        ScratcherCat activity = itemHolder.scratcherCat;
        // scratchId must be set before the intent is built, because the id extra reads it back
        // from the activity.
        activity.scratchId = scratcherCoords[0];
        activity.selectedIndex = position;
        Intent intent = new Intent(itemHolder.context, Scratcher.class);
        intent.putExtra("name", itemHolder.scratcherCat.items.get(position).get("name"));
        intent.putExtra("image", itemHolder.scratcherCat.items.get(position).get("bg"));
        intent.putExtra("coord", itemHolder.scratcherCat.items.get(position).get("coord"));
        intent.putExtra("id", itemHolder.scratcherCat.scratchId);

        itemHolder.scratcherCat.scratcherLauncher.launch(intent, null);
    }
}
