/*
 * Plays the word game screen by feeding server answers straight into its listener classes and
 * advancing the main looper's clock to run tile moves and the round timer. A word arrives through
 * EndRequestListener, and tiles move into slots one at a time while busy blocks other taps. A full
 * row is sent as a guess, and a wrong guess puts the tiles back. inGame gates every move; a
 * timeout, a reveal or a failed reveal clears it and shows the next button.
 */
package com.syvatia.zed.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvatia.zed.Screens.open;
import static com.syvatia.zed.Screens.stopsAtTable;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvatia.zed.R;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.games.listeners.GuessWordRequestCallback;

@RunWith(RobolectricTestRunner.class)
public class GuessWordTest {

    /**
     * Moves the paused main looper forward by the given time, running every delayed task due in
     * that span, such as tile moves ending and the round timer.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Keys the values by their position as strings, so "C","A","T" become "0","1","2".
     */
    static HashMap<String, String> map(String... values) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < values.length; i++) map.put(String.valueOf(i), values[i]);
        return map;
    }

    static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_game_msg_text)).getText().toString();
    }

    /** A screen with the word "C","A","T" laid out as tiles. */
    static GuessWord withWord() {
        GuessWord game = open(GuessWord.class, null);
        // Handing the listener C, A and T lays them out as three tiles and three empty slots; the
        // short idle lets posted work finish.
        new GuessWord.EndRequestListener(game).onProfile(map("C", "A", "T"));
        idle(10);
        return game;
    }

    @Test
    public void tilesFillTheSlotsInOrderAndAFullRowIsSent() {
        GuessWord game = withWord();
        assertTrue(game.inGame);
        assertEquals(3, game.letterViews.size());
        assertEquals(3, game.slotViews.size());

        game.letterViews.get(2).performClick();
        game.letterViews.get(0).performClick(); // ignored: the first letter is still moving
        // 600 ms covers one tile's move; after it the first slot holds T, tile 2 is hidden and
        // busy is clear again.
        idle(600);
        assertEquals("T", game.slotViews.get(0).getText().toString());
        assertEquals(View.GONE, game.letterViews.get(2).getVisibility());
        assertFalse(game.busy);

        game.letterViews.get(0).performClick();
        idle(600);
        assertEquals("C", game.slotViews.get(1).getText().toString());
        assertEquals(2, game.filledCount);

        // The third tap completes the row, and the guess goes out when its move ends, which is why
        // the idle runs inside stopsAtTable.
        game.letterViews.get(1).performClick();
        stopsAtTable(() -> idle(600)); // the check of "TCA"
    }

    @Test
    public void aWrongAnswerPutsTheTilesBack() {
        GuessWord game = withWord();
        game.letterViews.get(1).performClick();
        idle(600);
        // The listener gets the guess it was built for plus a failure; the message is toasted, and
        // after the return move the slots are empty and the tiles show again.
        new GuessWord.AnswerRequestListener(game, "ACT").onFailure(2, "Wrong");
        assertEquals("Wrong", ShadowToast.getTextOfLatestToast());
        idle(600);
        assertEquals(0, game.filledCount);
        assertEquals("", game.slotViews.get(0).getText().toString());
        assertEquals(View.VISIBLE, game.letterViews.get(1).getVisibility());
        assertTrue(game.inGame);
    }

    @Test
    public void timeUpEndsTheRound() {
        GuessWord game = withWord();
        // Idling half a second past ROUND_TIME lets the round timer fire.
        idle(GuessWord.ROUND_TIME + 500);
        assertFalse(game.inGame);
        assertTrue(game.timeUpDialog.isShowing());
        assertEquals(View.VISIBLE, game.nextButton.getVisibility());
        assertEquals(View.GONE, game.answerView.getVisibility());
        assertEquals(View.GONE, game.hintButton.getVisibility());
        game.timeUpDialog.findViewById(R.id.dialog_game_msg_yes).performClick();
        assertFalse(game.timeUpDialog.isShowing());
        // Once the round is over a tap moves nothing, so filledCount stays 0.
        game.letterViews.get(0).performClick();
        idle(600);
        assertEquals(0, game.filledCount);
    }

    @Test
    public void revealNeedsAWordAndShowsTheAnswer() {
        GuessWord game = open(GuessWord.class, null);
        // Before any word is loaded, the hint button answers with the not_in_game toast.
        game.hintButton.performClick();
        assertEquals(game.getString(R.string.not_in_game), ShadowToast.getTextOfLatestToast());

        new GuessWord.EndRequestListener(game).onProfile(map("C", "A", "T"));
        stopsAtTable(game.hintButton::performClick);
        // The reveal answer is given directly; its letters fill the slots in order, and the round
        // ends with the next button shown.
        new GuessWordRequestCallback(game).onProfile(map("C", "A", "T"));
        assertEquals("CAT", game.slotViews.get(0).getText() + "" + game.slotViews.get(1).getText() + game.slotViews.get(2).getText());
        assertFalse(game.inGame);
        assertEquals(View.VISIBLE, game.nextButton.getVisibility());
        assertEquals(View.GONE, game.hintButton.getVisibility());
    }

    @Test
    public void aFailedRevealEndsTheRoundWithTheNextButton() {
        GuessWord game = withWord();
        stopsAtTable(game.hintButton::performClick);
        new GuessWordRequestCallback(game).onFailure(2, "No coins");
        assertEquals("No coins", ShadowToast.getTextOfLatestToast());
        assertFalse(game.inGame);
        assertEquals(View.VISIBLE, game.nextButton.getVisibility());
        assertEquals(View.GONE, game.hintButton.getVisibility());
    }

    @Test
    public void resultAgainAndEndDialogs() {
        GuessWord game = withWord();
        // GuessWordListener is an inner class, so it is built from the game instance; success puts
        // its text in the result dialog.
        game.new GuessWordListener().onSuccess("You won 5");
        assertTrue(game.resultDialog.isShowing());
        assertEquals("You won 5", text(game.resultDialog));
        game.resultDialog.findViewById(R.id.dialog_game_msg_no).performClick();
        assertFalse(game.resultDialog.isShowing());

        game.new GuessWordListener().onFailure(2, "Not paid");
        assertEquals("Not paid", text(game.againDialog));
        stopsAtTable(game.againDialog.findViewById(R.id.dialog_game_msg_yes)::performClick); // next word
        assertFalse(game.againDialog.isShowing());

        // With no word ever loaded, a failed load ends in the end dialog, whose yes button
        // finishes the screen.
        GuessWord first = open(GuessWord.class, null); // the first word cannot be had
        new GuessWord.EndRequestListener(first).onFailure(2, "No more words");
        assertEquals("No more words", text(first.endDialog));
        first.endDialog.findViewById(R.id.dialog_game_msg_yes).performClick();
        assertFalse(first.endDialog.isShowing());
        assertTrue(first.isFinishing());
    }

    @Test
    public void leavingAGameAsksFirst() {
        GuessWord game = withWord();
        // Leaving during a round asks first. No keeps the screen open, while the back key opens
        // the same exit dialog, where yes finishes.
        game.findViewById(R.id.game_guessword_back).performClick();
        assertTrue(game.exitDialog.isShowing());
        game.exitDialog.findViewById(R.id.dialog_game_msg_no).performClick();
        assertFalse(game.exitDialog.isShowing());
        assertFalse(game.isFinishing());

        game.onBackPressed();
        game.exitDialog.findViewById(R.id.dialog_game_msg_yes).performClick();
        assertTrue(game.isFinishing());
    }
}
