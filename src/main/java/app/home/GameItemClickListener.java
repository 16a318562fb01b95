package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.html5.LoadGame;

import java.util.ArrayList;
import java.util.HashMap;
import app.ui.UiUtils;

/**
 * Each entry of items must be a HashMap with String values; position n indexes items directly.
 */
public final class GameItemClickListener implements AdapterView.OnItemClickListener {
    public final Home.GamesListener host;
    public final ArrayList items;

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        HashMap hashMap = (HashMap) items.get(n);
        String s = (String) hashMap.get("file");
        String s2 = (String) hashMap.get("ori");
        String s3 = (String) hashMap.get("na");
        // A missing file, ori or na value makes the click do nothing.
        if (s != null && s2 != null && s3 != null) {
            Intent intent;
            // Remote games open through the web launcher, bundled ones in LoadGame
            if (s.startsWith("http")) {
                // "1" means true and any other value false; "http" also matches "https" links.
                intent = UiUtils.gameIntent(host.owner, s, s2.equals("1"), s3.equals("1"));
            } else {
                intent = new Intent(host.owner, LoadGame.class);
                // The title is null when the entry has no "name".
                intent.putExtra("title", (String) hashMap.get("name"));
                intent.putExtra("file", s);
                intent.putExtra("landscape", s2.equals("1"));
                intent.putExtra("na", s3.equals("1"));
            }
            host.owner.startActivity(intent);
        }
    }

    public GameItemClickListener(Home.GamesListener host, ArrayList items) {
        this.host = host;
        this.items = items;
    }
}
