/*
 * Robolectric tests of the lotto screen. One taps board numbers and checks that they fill the pick
 * slots in order until all slots are taken. The other opens the history screen from lotto and
 * closes it. Board child i stands for number i + 1.
 */
package com.syvatia.zed.games;

import static com.syvatia.zed.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.syvatia.zed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LottoTest {

    @Test
    public void numbersFillThePicksUntilTheyAreFull() {
        Lotto lotto = Robolectric.setupActivity(Lotto.class);
        ViewGroup board = lotto.findViewById(R.id.game_lotto_board);
        // The board holds exactly one child per number.
        assertEquals(Lotto.NUMBERS, board.getChildCount());
        // Child 6 is number 7 and child 11 is number 12, so the first two slots read 7 and 12.
        board.getChildAt(6).performClick();
        board.getChildAt(11).performClick();
        assertEquals("7", lotto.numberViews[0].getText().toString());
        assertEquals("12", lotto.numberViews[1].getText().toString());
        // The loop clicks as many numbers as there are slots while two are already taken, so the
        // slots fill before it ends and filledCount stops at the slot count.
        for (int i = 0; i < lotto.numberViews.length; i++) board.getChildAt(20 + i).performClick();
        assertEquals(lotto.numberViews.length, lotto.filledCount);
        assertEquals("24", lotto.numberViews[lotto.numberViews.length - 1].getText().toString());
    }

    @Test
    public void historyOpensFromLottoAndCloses() {
        Lotto lotto = Robolectric.setupActivity(Lotto.class);
        lotto.findViewById(R.id.game_lotto_history).performClick();
        assertEquals(LottoHistory.class.getName(), shadowOf(lotto).getNextStartedActivity().getComponent().getClassName());

        // The started intent is only recorded, so the history screen is built separately to test
        // its close button.
        LottoHistory history = open(LottoHistory.class, null); // its list request stops at the table
        history.findViewById(R.id.game_lotto_history_close).performClick();
        assertTrue(history.isFinishing());
    }
}
