/*
 * Lists videos and reports each one watched to the end. onCreate wires the back button, the
 * player's end listener, list taps, a choice dialog and a result dialog, then requests the list.
 * ListResponseHandler hands the rows to YtResponseHandler.onList, which builds the adapter. When a
 * video ends, reportWatched sends selectedId: onSuccess shows the reply, and onFailure stops
 * playback and toasts. The listener classes receive this activity and work through its public
 * fields. Because playing and position decide which row is highlighted, a change to them needs
 * adapter.notifyDataSetChanged, as stopPlayback does.
 */
package com.syvatia.zed.offers;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.JsonResultHandler;
import app.api.ListResponseHandler;
import app.api.ResultListenerAdapter;
import app.listeners.ActionCallback;
import app.offers.ui.YtBackListener;
import app.offers.ui.YtCloseListener;
import app.offers.ui.YtDialogCallback;
import app.offers.ui.YtDismissListener;
import app.offers.ui.YtItemClickListener;
import app.ui.UiUtils;

/**
 * Videos to watch: a picked video plays in the player; when it ends the watch is reported and the
 * reply is shown in the result dialog.
 */
public class Yt extends AppCompatActivity {

    public ListView list;
    public YouTubePlayerView player;
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Null until onList builds it, so stopPlayback can run only after the list has arrived.
     */
    public SimpleAdapter adapter;
    /**
     * playing and position together pick the highlighted row in the adapter's getView.
     */
    public boolean playing;
    public int position;
    /**
     * reportWatched appends this to the request path, so it must hold the picked video before
     * playback ends.
     */
    public String selectedId;
    public Dialog dialog;
    public Dialog resultDialog;
    public ActionCallback doneCallback;
    public YtResponseHandler handler;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.yt);
        findViewById(R.id.yt_back).setOnClickListener(new YtBackListener(this));
        player = findViewById(R.id.yt_player);
        // Any ended video, whatever its id, triggers the report.
        player.listener = new YouTubePlayerView.Listener() {
            @Override
            public void onEnded(String videoId) {
                reportWatched();
            }
        };
        list = findViewById(R.id.yt_list);
        list.setOnItemClickListener(new YtItemClickListener(this));
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.yt_dialog);
        dialog.findViewById(R.id.yt_dialog_close).setOnClickListener(new YtCloseListener(this));
        dialog.findViewById(R.id.yt_dialog_dismiss).setOnClickListener(new YtDismissListener(this));
        // The handler is created first because doneCallback and both requests use it.
        handler = new YtResponseHandler();
        doneCallback = new YtDialogCallback(handler);
        resultDialog = UiUtils.messageDialog(this, "", new YtCloseListener(this), null);
        // Not cancelable, so only its close view, the same YtCloseListener the choice dialog uses,
        // can dismiss it.
        resultDialog.setCancelable(false);
        // The path after the domain is hidden text (a blank literal).
        EncryptedPrefs.requestText(this, getString(R.string.domain_name) + "",
            DeviceIdHelper.getToken(this), new ListResponseHandler(handler));
    }

    /** Reports the watched video; the reply comes to the handler's onSuccess or onFailure. */
    public void reportWatched() {
        // The path after the domain is hidden text (a blank literal).
        EncryptedPrefs.requestText(this, getString(R.string.domain_name) + "" + selectedId,
            DeviceIdHelper.getToken(this), new JsonResultHandler(handler));
    }

    public void stopPlayback() {
        player.stop();
        playing = false;
        // Redraws every row, so the previously playing row turns back to transparent.
        adapter.notifyDataSetChanged();
    }

    public class YtResponseHandler extends ResultListenerAdapter {
        public final Yt yt = Yt.this;

        @Override
        public void onList(ArrayList<HashMap<String, String>> rows) {
            // items and the adapter hold the same list, so tapped positions index items directly.
            items = rows;
            adapter = new SimpleAdapter(yt, rows, R.layout.yt_item, new String[]{"title"},
                new int[]{R.id.yt_item_title}) {
                @Override public View getView(int i, View convertView, ViewGroup parent) {
                    View row = super.getView(i, convertView, parent);
                    // The playing video's row is marked.
                    row.setBackgroundColor(playing && i == position ? Color.LTGRAY : Color.TRANSPARENT);
                    return row;
                }
            };
            list.setAdapter(adapter);
        }

        /** The watch was taken: the reply is shown, and closing it stops the playback. */
        @Override
        public void onSuccess(String message) {
            UiUtils.showMessageDialog(resultDialog, message);
        }

        @Override
        public void onFailure(int code, String message) {
            // Playback is stopped first so the highlight clears before the toast shows.
            stopPlayback();
            Toast.makeText(yt, message, Toast.LENGTH_LONG).show();
        }
    }
}
