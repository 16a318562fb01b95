/*
 * Shows an HTML5 game in a WebView with JavaScript turned on. onCreate puts a GameTouchListener on
 * the WebView and posts the first TickRunnable on mainHandler. tickActive, tickSeconds and
 * totalSeconds are public so those helpers can share them with the activity. play() loads a page,
 * optionally in immersive mode. Back shows a quit dialog whose buttons either dismiss it or
 * submit. invokeSuperBackPressedA then closes the screen.
 */
package org.mintsoft.mintlib;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import app.api.DismissClickListener;
import app.api.GameTouchListener;
import app.api.ImmersiveModeListener;
import app.api.SubmitClickListener;
import app.api.TickRunnable;
import app.ui.UiUtils;

/**
 * Host of an HTML5 game (the game library's screen, written from its callers): plays the page,
 * counts active play time (TickRunnable, GameTouchListener) and on back asks whether to submit.
 */
public class HtmlGame extends AppCompatActivity {
    // Set by HtmlGameListHandler from the game-list reply: the address the game files sit under.
    public static String sourceText;
    public Dialog backDialog;
    public View rootContainer;
    public WebView webView;
    public String gameId, playerId;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean tickActive;
    public int tickSeconds, totalSeconds;

    // Leaves the game screen (after the submit request, or when it failed).
    public static void invokeSuperBackPressedA(HtmlGame game) {
        game.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.html_game);
        rootContainer = findViewById(R.id.html_game_progress);
        webView = findViewById(R.id.html_game_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setOnTouchListener(new GameTouchListener(this));
        mainHandler.post(new TickRunnable(this));
    }

    public void play(String url, boolean immersive) {
        if (immersive) {
            // The flag mask goes on the decor view, and later system visibility changes are passed
            // to ImmersiveModeListener.
            getWindow().getDecorView().setSystemUiVisibility(5894);
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(this));
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // The dialog is built on the first back press only; later presses show the same dialog
        // with the same listeners.
        if (backDialog == null) {
            backDialog = UiUtils.createDialog(this, R.layout.dialog_quit, 0.8f);
            backDialog.findViewById(R.id.dialog_quit_no).setOnClickListener(new DismissClickListener(this));
            backDialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new SubmitClickListener(this));
        }
        backDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are cleared before the WebView is destroyed, so a queued TickRunnable
        // cannot run after teardown.
        mainHandler.removeCallbacksAndMessages(null);
        webView.destroy();
        super.onDestroy();
    }
}
