/*
 * A Robolectric test of the jigsaw category screen. It feeds the inner ResultListener a profile
 * and one level row, then clicks the row and checks that the Jigsawpuzzle intent carries the level
 * id. Last, it returns a result code and checks that the shown score rises by that code.
 */
package com.syvatia.zed.games;

import static com.syvatia.zed.Screens.list;
import static com.syvatia.zed.Screens.row;
import static com.syvatia.zed.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JigsawpuzzleTest {

    @Test
    public void aLevelOpensItsJigsawAndTheWonScoreIsAdded() {
        JigsawpuzzleCat cat = open(JigsawpuzzleCat.class, null);
        // The listener is inner, so it is created through cat and writes into cat's views
        // directly.
        JigsawpuzzleCat.ResultListener reply = cat.new ResultListener();
        reply.onProfile(row("score", "40", "rank", "2"));
        reply.onList(list(row("name", "Level 1", "id", "L1")));
        assertEquals("40", cat.scoreView.getText().toString());

        cat.listView.performItemClick(cat.listView.getAdapter().getView(0, null, cat.listView), 0, 0);
        Intent started = shadowOf(cat).getNextStartedActivity();
        assertEquals(Jigsawpuzzle.class.getName(), started.getComponent().getClassName());
        assertEquals("L1", started.getStringExtra("id"));

        // The result code counts as points won: 40 plus 15 shows as 55.
        shadowOf(cat).receiveResult(started, 15, null);
        assertEquals("55", cat.scoreView.getText().toString());
    }

}
