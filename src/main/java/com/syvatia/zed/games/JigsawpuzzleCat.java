/*
 * Lists the jigsaw levels and the player's score and rank, all from one server request. onCreate
 * wires the views, registers the result launcher and calls reload. reload shows the loading dialog
 * and sends the request, whose handler feeds ResultListener. onProfile stores score and rank and
 * runs the refresh runnable, while onList fills both the list view and the levels field that item
 * clicks read. Choosing a level launches Jigsawpuzzle through launcher, so its result reaches
 * JigsawpuzzleCatResultCallback.
 */
package com.syvatia.zed.games;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.PuzzleListHandler;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.games.listeners.JigsawpuzzleCatBackClickListener;
import app.games.listeners.JigsawpuzzleCatCallback;
import app.games.listeners.JigsawpuzzleCatRefreshRunnable;
import app.games.listeners.JigsawpuzzleCatResultCallback;
import app.ui.UiUtils;
import app.util.StringDecoder;

/**
 * Jigsaw levels ("name", "id") with the player's score and rank; a level opens Jigsawpuzzle.
 */
public class JigsawpuzzleCat extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Set only by onProfile; it stays 0 until the profile part of the reply arrives.
     */
    public int score;
    public String rank;
    public TextView scoreLabel, scoreView, rankView;
    public Dialog actionDialog, loadingDialog;
    public ListView listView;
    /**
     * Replaced as a whole by onList. Item positions index into it, so it must stay the same list
     * the adapter was built from.
     */
    public ArrayList<HashMap<String, String>> levels = new ArrayList<>();
    public ActivityResultLauncher<Intent> launcher;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game_puzzle_cat);
        scoreLabel = findViewById(R.id.game_puzzle_cat_title);
        scoreView = findViewById(R.id.game_puzzle_cat_score);
        rankView = findViewById(R.id.game_puzzle_cat_rank);
        listView = findViewById(R.id.game_puzzle_cat_list);
        listView.setOnItemClickListener(this);
        findViewById(R.id.game_puzzle_cat_back).setOnClickListener(new JigsawpuzzleCatBackClickListener(this));
        // Registered in onCreate, before the activity starts, as the result API requires; every
        // level launch goes through it.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new JigsawpuzzleCatResultCallback(this));
        loadingDialog = UiUtils.createLoadingDialog(this);
        reload();
    }

    public void reload() {
        // Shown on every reload, retries included. onList and onFailure dismiss it, but onProfile
        // does not.
        loadingDialog.show();
        String url = StringDecoder.builder(getString(R.string.domain_name)).append(StatsReporter.stringTable[28]).toString();
        EncryptedPrefs.requestText(this, url, DeviceIdHelper.getToken(this), new PuzzleListHandler(new ResultListener()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is also the index into levels, because the adapter was built from that same
        // list; the level's "id" is passed on as the extra "id".
        launcher.launch(new Intent(this, Jigsawpuzzle.class).putExtra("id", levels.get(position).get("id")));
    }

    // Reply to reload: score and rank ("score", "rank"), then the levels. -9 offers a retry.
    public class ResultListener extends ResultListenerAdapter {
        public final JigsawpuzzleCat jigsawpuzzleCat = JigsawpuzzleCat.this;

        @Override
        public void onProfile(HashMap<String, String> map) {
            // A missing or non-numeric "score" makes parseInt throw NumberFormatException here.
            score = Integer.parseInt(map.get("score"));
            rank = map.get("rank");
            // Runs directly on the calling thread, after both fields are set.
            new JigsawpuzzleCatRefreshRunnable(jigsawpuzzleCat).run();
        }

        @Override
        public void onList(ArrayList<HashMap<String, String>> items) {
            loadingDialog.dismiss();
            levels = items;
            // Only each row's "name" is shown, in the platform's one-line item layout.
            listView.setAdapter(new SimpleAdapter(jigsawpuzzleCat, items, android.R.layout.simple_list_item_1,
                    new String[]{"name"}, new int[]{android.R.id.text1}));
        }

        @Override
        public void onFailure(int code, String message) {
            loadingDialog.dismiss();
            if (code == -9) {
                actionDialog = UiUtils.showRetryDialog(actionDialog, jigsawpuzzleCat, new JigsawpuzzleCatCallback(this));
                return;
            }
            // Any other code shows the message as a long toast and leaves the list as it was.
            Toast.makeText(jigsawpuzzleCat, message, Toast.LENGTH_LONG).show();
        }
    }
}
