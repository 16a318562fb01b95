/*
 * Robolectric tests of the tournament question screen and its results screen. Before each test the
 * screen opens with the title Weekly and the close button is wired by hand. question puts options
 * into the adapter and runs the looper so that the RecyclerView lays out one row per option. The
 * tests cover answering, the countdown, closing with and without an answer, answer-reply errors,
 * and TournamentRes.
 */
package com.syvatia.zed.games;

import static com.syvatia.zed.Screens.stopsAtTable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvatia.zed.R;
import com.syvatia.zed.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.games.listeners.TournamentCountdown;
import app.games.listeners.TournamentRequestCallback;
import app.games.ui.listeners.TournamentCloseClickListener;

@RunWith(RobolectricTestRunner.class)
public class TournamentTest {
    /**
     * A fresh screen for each test, set in open.
     */
    Tournament tour;

    // loadQuestion's request stops at StatsReporter's hidden table, before the close button is
    // wired; the tests wire it and give the screen a question.
    @Before
    public void open() {
        tour = Screens.open(Tournament.class, new Intent().putExtra("t", "Weekly"));
        tour.findViewById(R.id.game_tournament_close).setOnClickListener(new TournamentCloseClickListener(tour));
    }

    void question(String... options) {
        // Replacing the options, notifying the adapter and then idling the looper lets the
        // RecyclerView create its rows before a test clicks them.
        tour.adapter.options = new ArrayList<>(Arrays.asList(options));
        tour.adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithTitleAndClosesWithoutOne() {
        assertEquals("Weekly", ((TextView) tour.findViewById(R.id.game_tour_titleView)).getText().toString());
        // Without the t extra the screen finishes at once.
        Tournament none = Robolectric.buildActivity(Tournament.class).setup().get();
        assertTrue(none.isFinishing());
    }

    @Test
    public void firstTapMarksTheAnswerAndAsksToWait() {
        question("Red", "Green", "Blue");
        RecyclerView list = tour.findViewById(R.id.game_tour_recyclerView);
        assertEquals(3, list.getChildCount());
        // After taps on rows 1 and 2, selectedOption reads 2, answered is set and the snackbar
        // asking the player to wait is shown or queued.
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        assertEquals(2, tour.selectedOption);
        assertTrue(tour.answered);
        assertTrue(tour.snackbar.isShownOrQueued());
    }

    @Test
    public void countdownTicksAndEndsTheQuestion() {
        // A 3000 ms countdown ticking every 1000 ms: after 1.1 s the view shows 2 seconds left,
        // and after 3 more seconds it has ended, set timeUp and shows 0.
        tour.countDownTimer = new TournamentCountdown(tour, 3000, 1000).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Time: 2", tour.timeView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(tour.timeUp);
        assertEquals("Time: 0", tour.timeView.getText().toString());
    }

    @Test
    public void closeWithAnAnswerAsksNoStaysYesLeaves() {
        // With answered set, close asks first: no keeps the screen, back brings up the same
        // dialog, and yes finishes it.
        tour.answered = true;
        tour.findViewById(R.id.game_tournament_close).performClick();
        assertTrue(tour.quitDialog.isShowing());
        assertEquals(tour.getString(R.string.game_tour_quit_desc),
                ((TextView) tour.quitDialog.findViewById(R.id.dialog_quit_desc)).getText().toString());
        tour.quitDialog.findViewById(R.id.dialog_quit_no).performClick();
        assertFalse(tour.quitDialog.isShowing());
        assertFalse(tour.isFinishing());
        tour.onBackPressed();
        tour.quitDialog.findViewById(R.id.dialog_quit_yes).performClick();
        assertTrue(tour.isFinishing());
    }

    @Test
    public void closeWithoutAnswerLeaves() {
        // With no answer, close finishes straight away.
        tour.findViewById(R.id.game_tournament_close).performClick();
        assertTrue(tour.isFinishing());
    }

    @Test
    public void answerReplyErrors() {
        // Each failure code has its own outcome: -9 opens errorDialog, 5 shows the snackbar, and 2
        // ends the screen with result 10.
        TournamentRequestCallback reply = new TournamentRequestCallback(tour);
        reply.onFailure(-9, "offline");
        assertTrue(tour.errorDialog.isShowing());
        reply.onFailure(5, "busy");
        assertTrue(tour.snackbar.isShownOrQueued());
        reply.onFailure(2, "tournament over");
        assertEquals(10, shadowOf(tour).getResultCode());
    }

    @Test
    public void resultsScreenListsRowsRetriesAndCloses() {
        TournamentRes res = Screens.open(TournamentRes.class, null);
        // The listener is an inner class, so it is created through res.
        TournamentRes.TournamentResListener reply = res.new TournamentResListener();
        // The columns are read by ResultListHandler's keys, whose table is hidden.
        stopsAtTable(() -> reply.onList(new ArrayList<>(Arrays.asList(new HashMap<>()))));
        // The list reply has already closed the loading dialog when it stops.
        assertFalse(res.loadingDialog.isShowing());
        // A failure reply opens resultDialog, and the close button then finishes the screen.
        reply.onFailure(-9, "offline");
        assertTrue(res.resultDialog.isShowing());
        res.findViewById(R.id.game_tour_res_close).performClick();
        assertTrue(res.isFinishing());
    }
}
