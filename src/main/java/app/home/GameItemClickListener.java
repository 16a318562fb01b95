/*
 * Opens the game for a tapped row. Each element of items is a HashMap of strings with file, ori,
 * na and name, and position indexes that list directly.
 */
package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.html5.LoadGame;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.UiUtils;

public final class GameItemClickListener implements AdapterView.OnItemClickListener {
    public final Home.GamesListener host;
    public final ArrayList items;

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        HashMap entry = (HashMap) items.get(position);
        String file = (String) entry.get("file");
        String landscape = (String) entry.get("ori");
        String immersive = (String) entry.get("na");
        // A row missing file, ori or na is ignored, so tapping it does nothing. A missing name is
        // passed on as a null title.
        if (file != null && landscape != null && immersive != null) {
            Intent intent;
            // Remote games open through the web launcher, bundled ones in LoadGame
            if (file.startsWith("http")) {
                // ori and na are flags stored as strings, and only the exact value "1" counts as
                // true. For example, ori "1" and na "0" give landscape true and na false, and
                // "true" would give false.
                intent = UiUtils.gameIntent(host.owner, file, landscape.equals("1"), immersive.equals("1"));
            } else {
                intent = new Intent(host.owner, LoadGame.class);
                intent.putExtra("title", (String) entry.get("name"));
                intent.putExtra("file", file);
                intent.putExtra("landscape", landscape.equals("1"));
                intent.putExtra("na", immersive.equals("1"));
            }
            host.owner.startActivity(intent);
        }
    }

    public GameItemClickListener(Home.GamesListener host, ArrayList items) {
        this.host = host;
        this.items = items;
    }
}
