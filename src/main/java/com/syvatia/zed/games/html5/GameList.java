/*
 * Lists the HTML5 games and opens the one tapped. onCreate wires the list, then asks
 * StatsReporter.report for the games of the domain. GameListListener.onList keeps the rows in
 * games, shows each row's "name" and hides the progress view; a failure toasts its message and
 * closes the screen. onItemClick reads the tapped row from games, so games must stay the same list
 * the adapter shows.
 */
package com.syvatia.zed.games.html5;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.ui.UiUtils;

/**
 * All HTML5 games: the list from StatsReporter.report (HtmlGameListHandler); a tap plays one.
 */
public class GameList extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public ListView listView;
    /**
     * Empty until onList replaces it, and the list has no adapter before then, so no tap can index
     * it early.
     */
    public ArrayList<HashMap<String, String>> games = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game_list);
        listView = findViewById(R.id.game_list_list);
        listView.setOnItemClickListener(this);
        StatsReporter.report(this, getString(R.string.domain_name), "", new GameListListener());
    }

    // Reply of the list request (HtmlGameListHandler).
    public class GameListListener extends ResultListenerAdapter {
        @Override
        public void onList(ArrayList<HashMap<String, String>> items) {
            // games is assigned before the adapter is set, so every position the list can report
            // indexes this same list.
            games = items;
            listView.setAdapter(new SimpleAdapter(GameList.this, items, android.R.layout.simple_list_item_1,
                    new String[]{"name"}, new int[]{android.R.id.text1}));
            findViewById(R.id.game_list_progress).setVisibility(View.GONE);
        }

        @Override
        public void onFailure(int code, String message) {
            Toast.makeText(GameList.this, message, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    // As on Home: web games open through the web launcher, listed files in LoadGame.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> game = games.get(position);
        String file = game.get("file");
        // A row without "file", "ori" or "na" is ignored and nothing opens.
        if (file == null || game.get("ori") == null || game.get("na") == null) return;
        Intent intent;
        if (file.startsWith("http")) {
            intent = UiUtils.gameIntent(this, file, "1".equals(game.get("ori")), "1".equals(game.get("na")));
        } else {
            intent = new Intent(this, LoadGame.class);
            intent.putExtra("title", game.get("name"));
            intent.putExtra("file", file);
            // Only the exact text "1" counts as true; "0", "" or any other value gives false.
            intent.putExtra("landscape", "1".equals(game.get("ori")));
            intent.putExtra("na", "1".equals(game.get("na")));
        }
        startActivity(intent);
    }
}
