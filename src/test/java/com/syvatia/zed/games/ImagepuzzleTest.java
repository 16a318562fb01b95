/*
 * Robolectric tests drive the image-puzzle category screen and the puzzle screen by hand. The
 * first test feeds the category's listener a profile and a one-row list. It then clicks that row,
 * checks that the started Imagepuzzle intent carries the row's id, returns a result code and
 * checks that the score grows by that code. The second test builds Imagepuzzle with an id extra
 * and lets its start-up run until stopsAtTable. It then works the hint preview, the solved message
 * and the back button.
 */
package com.syvatia.zed.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvatia.zed.Screens.list;
import static com.syvatia.zed.Screens.open;
import static com.syvatia.zed.Screens.row;
import static com.syvatia.zed.Screens.stopsAtTable;

import android.content.Intent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.syvatia.zed.R;

@RunWith(RobolectricTestRunner.class)
public class ImagepuzzleTest {

    @Test
    public void aCategoryOpensItsPuzzleAndTheWonScoreIsAdded() {
        ImagepuzzleCat cat = open(ImagepuzzleCat.class, null);
        // The listener is an inner class, so it is created through cat, and its callbacks write
        // straight into cat's score, rank and list views.
        ImagepuzzleCat.ImagepuzzleCatListener reply = cat.new ImagepuzzleCatListener();
        reply.onProfile(row("score", "10", "rank", "3"));
        reply.onList(list(row("name", "Animals", "id", "7")));
        assertEquals("10", cat.scoreView.getText().toString());
        // The rank text is checked only for holding the rank with a space on each side, not for
        // its whole wording.
        assertTrue(cat.rankView.getText().toString().contains(" 3 "));

        // performItemClick needs a row view, so the adapter builds row 0 on the spot.
        cat.listView.performItemClick(cat.listView.getAdapter().getView(0, null, cat.listView), 0, 0);
        Intent started = shadowOf(cat).getNextStartedActivity();
        assertEquals(Imagepuzzle.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("id"));

        // The result code is the points won and is added to the shown score: 10 plus 5 gives 15.
        shadowOf(cat).receiveResult(started, 5, null);
        assertEquals("15", cat.scoreView.getText().toString());
    }

    @Test
    public void thePuzzleLoadStopsAtItsTableAndTheScreenStillAnswers() {
        ActivityController<Imagepuzzle> controller = Robolectric.buildActivity(Imagepuzzle.class, new Intent().putExtra("id", "7"));
        Imagepuzzle game = controller.create().start().resume().get();
        stopsAtTable(controller::visible); // the board is measured, then loadFromServer
        // Columns and tile width are already set once the step ends, so they come from measuring
        // the board, which runs before the load.
        assertEquals(3, game.board.columns);
        assertTrue(game.board.tileWidth > 0);

        // The preview is the hint: a tap hides it for good.
        game.board.previewImage.performClick();
        assertEquals(View.GONE, game.board.previewImage.getVisibility());
        assertFalse(game.hintShown);

        // The solved puzzle's message, closed with OK.
        ((Imagepuzzle.BoardHandler) game.board.listener).onResult(1, "Solved");
        // onResult with code 1 opens game.dialog, and its yes button closes that dialog again.
        assertTrue(game.dialog.isShowing());
        game.dialog.findViewById(R.id.dialog_game_msg_yes).performClick();
        assertFalse(game.dialog.isShowing());

        game.findViewById(R.id.game_imagepuzzle_back).performClick();
        // The back button finishes the activity.
        assertTrue(game.isFinishing());
    }
}
