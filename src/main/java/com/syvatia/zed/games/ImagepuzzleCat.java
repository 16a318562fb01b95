/*
 * Lists puzzle categories from the server along with the player's score and rank. A tapped
 * category opens Imagepuzzle through an activity-result launcher, so ImagepuzzleResultListener
 * gets the outcome. loadData shows the loading dialog and sends one request. PuzzleListHandler
 * delivers a profile part, which sets score and rank, and a list part, which fills the list and
 * dismisses the dialog; on -9 a retry dialog appears.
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
import app.games.listeners.ImagepuzzleBackListener;
import app.games.listeners.ImagepuzzleCatCallback;
import app.games.listeners.ImagepuzzleResultListener;
import app.games.listeners.ImagepuzzleScoreUpdater;
import app.ui.UiUtils;
import app.util.StringDecoder;

/**
 * Puzzle categories ("name", "id") with the player's score and rank; a category opens Imagepuzzle.
 */
public class ImagepuzzleCat extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public int score;
    public String rank;
    public TextView titleView, scoreView, rankView;
    public Dialog dialog, loadingDialog;
    public ListView listView;
    public ArrayList<HashMap<String, String>> categories = new ArrayList<>();
    /**
     * Registered in onCreate, before the activity is started, as registerForActivityResult
     * requires.
     */
    public ActivityResultLauncher<Intent> launcher;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game_puzzle_cat);
        titleView = findViewById(R.id.game_puzzle_cat_title);
        scoreView = findViewById(R.id.game_puzzle_cat_score);
        rankView = findViewById(R.id.game_puzzle_cat_rank);
        listView = findViewById(R.id.game_puzzle_cat_list);
        listView.setOnItemClickListener(this);
        findViewById(R.id.game_puzzle_cat_back).setOnClickListener(new ImagepuzzleBackListener(this));
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImagepuzzleResultListener(this));
        loadingDialog = UiUtils.createLoadingDialog(this);
        loadData();
    }

    public void loadData() {
        // Only onList and onFailure dismiss this; onProfile leaves it up.
        loadingDialog.show();
        String url = StringDecoder.builder(getString(R.string.domain_name)).append(StatsReporter.stringTable[18]).toString();
        EncryptedPrefs.requestText(this, url, DeviceIdHelper.getToken(this), new PuzzleListHandler(new ImagepuzzleCatListener()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes categories, which is the list the adapter shows; a tap on row 2 sends
        // the "id" of categories.get(2).
        launcher.launch(new Intent(this, Imagepuzzle.class).putExtra("id", categories.get(position).get("id")));
    }

    // Reply to loadData: score and rank ("score", "rank"), then the categories. -9 offers a retry.
    public class ImagepuzzleCatListener extends ResultListenerAdapter {
        public final ImagepuzzleCat outer = ImagepuzzleCat.this;

        @Override
        public void onProfile(HashMap<String, String> map) {
            // A missing or non-numeric "score" throws NumberFormatException here.
            score = Integer.parseInt(map.get("score"));
            rank = map.get("rank");
            // Runs the updater at once rather than posting it.
            new ImagepuzzleScoreUpdater(outer).run();
        }

        @Override
        public void onList(ArrayList<HashMap<String, String>> items) {
            loadingDialog.dismiss();
            // Keeps the same list object the adapter uses, so click positions match the rows.
            categories = items;
            // Only "name" is shown, in text1; "id" is read only when building the intent.
            listView.setAdapter(new SimpleAdapter(outer, items, android.R.layout.simple_list_item_1,
                    new String[]{"name"}, new int[]{android.R.id.text1}));
        }

        @Override
        public void onFailure(int code, String message) {
            loadingDialog.dismiss();
            if (code == -9) {
                // dialog is passed in and reassigned, so one retry dialog is reused across
                // failures.
                dialog = UiUtils.showRetryDialog(dialog, outer, new ImagepuzzleCatCallback(this));
                return;
            }
            // Any other failure leaves the list and the loading state as they were, apart from the
            // toast.
            Toast.makeText(outer, message, Toast.LENGTH_LONG).show();
        }
    }
}
