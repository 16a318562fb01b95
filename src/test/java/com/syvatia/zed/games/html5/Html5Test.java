/*
 * Drives the HTML5 game screens under Robolectric. A row handed to GameList's listener is clicked
 * to produce the Intent for LoadGame, and LoadGame is then built from that Intent so its
 * orientation, window flags and loaded URL can be checked. The second test builds LoadGame
 * directly and advances the main looper's clock to show that play time grows only within one tick
 * window after a touch.
 */
package com.syvatia.zed.games.html5;

import static com.syvatia.zed.Screens.list;
import static com.syvatia.zed.Screens.row;
import static com.syvatia.zed.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Html5Test {

    @Test
    public void aRemoteGameOpensInLoadGameWithItsFlags() {
        GameList games = open(GameList.class, null);
        // The row's ori value is what the test expects to become landscape orientation on
        // LoadGame, and the file value is a full URL that LoadGame is expected to load unchanged.
        games.new GameListListener().onList(list(row("name", "Cat", "file", "https://127.0.0.1:1/cat.html", "ori", "1", "na", "1")));
        games.listView.performItemClick(null, 0, 0);
        Intent started = shadowOf(games).getNextStartedActivity();
        assertEquals(LoadGame.class.getName(), started.getComponent().getClassName());
        // The started Intent is replayed into a freshly built LoadGame, because Robolectric
        // records started activities without launching them.
        LoadGame game = Robolectric.buildActivity(LoadGame.class, started).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        assertEquals(5894, game.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals("https://127.0.0.1:1/cat.html", shadowOf(game.webView).getLastLoadedUrl());
    }

    @Test
    public void onlyTouchedTimeIsCountedAsPlayTime() {
        LoadGame.sourceText = "file:///android_asset/";
        Intent intent = new Intent().putExtra("title", "Cat").putExtra("file", "cat/index.html").putExtra("landscape", true);
        LoadGame game = Robolectric.buildActivity(LoadGame.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        assertEquals("file:///android_asset/cat/index.html", shadowOf(game.webView).getLastLoadedUrl());

        // Thirty seconds with no touch must add nothing to totalSeconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, game.totalSeconds);

        game.webView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The window is read from tickSeconds rather than written as a number. Idling exactly that
        // long after one touch counts it once, and a further 30 idle seconds add nothing.
        int window = game.tickSeconds;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(window));
        assertEquals(window, game.totalSeconds);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(window, game.totalSeconds);
    }
}
