/*
 * Sets the orientation from "landscape" (portrait when absent), the title and gameId from the
 * extras, then starts the game with play, passing "na" for full screen.
 */
package com.syvatia.zed.games.html5;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.mintsoft.mintlib.HtmlGame;

/**
 * Plays a listed HTML5 game. Extras: "title", "file" (under HtmlGame.sourceText) or "url" (a remote
 * game's whole address), "landscape", "na" (full screen, navigation hidden).
 */
public class LoadGame extends HtmlGame {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        setRequestedOrientation(intent.getBooleanExtra("landscape", false)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(intent.getStringExtra("title"));
        gameId = intent.getStringExtra("file");
        // "url" wins whenever it is present, even when "file" is also set. Otherwise the address
        // is sourceText followed by the file, so "snake/index.html" plays sourceText +
        // "snake/index.html".
        play(intent.hasExtra("url") ? intent.getStringExtra("url") : sourceText + gameId, intent.getBooleanExtra("na", false));
    }
}
