/*
 * Builds a JigsawBoardView for the level in the "id" extra, gives it the server base URL and a
 * GameStatsTracker listener, and lets a global-layout listener act once the board has a size. The
 * quit dialog and a two-button message dialog are made up front, so later handlers only show them.
 * The back key opens the quit dialog and never leaves directly.
 */
package com.syvatia.zed.games;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import app.api.JigsawBoardView;
import app.api.ViewLayoutListener;
import app.games.listeners.GameStatsTracker;
import app.games.listeners.JigsawDismissClickListener;
import app.games.listeners.JigsawDismissFinishClickListener;
import app.games.listeners.JigsawHelpClickListener;
import app.games.listeners.JigsawpuzzleBackListener;
import app.games.listeners.JigsawpuzzleCloseListener;
import app.games.listeners.JigsawpuzzleHintListener;
import app.ui.UiUtils;

/**
 * Jigsaw of one level (extra "id"): drag the pieces into the picture; help places one. The scores
 * won go back to JigsawpuzzleCat as the result code.
 */
public class Jigsawpuzzle extends AppCompatActivity {
    public Dialog exitDialog, closeDialog, selectDialog, loadingDialog;
    public JigsawBoardView puzzleView;
    public TextView titleView;
    public int level, won;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game_jigsaw);
        titleView = findViewById(R.id.game_jigsaw_title);
        loadingDialog = UiUtils.createLoadingDialog(this);
        // Shown at once; nothing in onCreate dismisses it.
        loadingDialog.show();
        findViewById(R.id.game_jigsaw_back).setOnClickListener(new JigsawpuzzleBackListener(this));
        findViewById(R.id.game_jigsaw_help).setOnClickListener(new JigsawHelpClickListener(this));
        exitDialog = UiUtils.createDialog(this, R.layout.dialog_quit, 0.8f);
        exitDialog.findViewById(R.id.dialog_quit_no).setOnClickListener(new JigsawDismissClickListener(this));
        exitDialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new JigsawDismissFinishClickListener(this));
        // Built with no message; its yes and no buttons are relabelled next and close just below.
        closeDialog = UiUtils.messageDialog(this, null, new JigsawpuzzleHintListener(this), new JigsawpuzzleCloseListener(this));
        ((Button) closeDialog.findViewById(R.id.dialog_game_msg_yes)).setText(R.string.games2_next);
        ((Button) closeDialog.findViewById(R.id.dialog_game_msg_no)).setText(R.string.games1_close);

        puzzleView = new JigsawBoardView(this);
        puzzleView.listener = new GameStatsTracker(this);
        // Only the base domain is set here; the board adds the level key it gets next.
        puzzleView.baseUrl = getString(R.string.domain_name);
        puzzleView.gameKey = getIntent().getStringExtra("id");
        puzzleView.setBtnType(1);
        // The picture area; the pieces lie below it.
        puzzleView.leftImage = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Margins are in pixels: 45 on the left, top and right, and 600 at the bottom.
        params.setMargins(45, 45, 45, 600);
        puzzleView.addView(puzzleView.leftImage, params);
        ((FrameLayout) findViewById(R.id.game_jigsaw_board)).addView(puzzleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The listener gets the board, because the view has no size until its first layout pass.
        puzzleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(puzzleView));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back alone never closes the activity; leaving depends on the
        // quit dialog's buttons.
        exitDialog.show();
    }
}
