/*
 * Robolectric tests of the wheel screen. Before each test the balance is set to 100 and the
 * activity runs up to visible, where its load stops. The test then gives the wheel a cost of 10,
 * four sector labels and state 1 itself. The tests drive the plus, minus, start, back and offer
 * buttons, and the launcher that handles the win screen's result. They also run a full spin that
 * WheelView.applyResult ends on a chosen sector.
 */
package com.syvatia.zed.games;

import static com.syvatia.zed.Screens.stopsAtTable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;
import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.api.WheelView;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {
    /**
     * Set up fresh in open for each test.
     */
    Wheel wheel;

    // The wheel view and the buttons are set up before loadWheelData, whose request stops at
    // StatsReporter's hidden table; the tests give the wheel what the load would have.
    @Before
    public void open() {
        Home.balance = "100";
        ActivityController<Wheel> controller = Robolectric.buildActivity(Wheel.class).create().start().postCreate(null).resume();
        stopsAtTable(controller::visible);
        // The activity is read only after visible, once the views and buttons exist.
        wheel = controller.get();
        wheel.cost = 10;
        // sectorCount matches the four labels. With state 1 start spins, and state 0 makes it fail
        // without charging, as a later test shows.
        wheel.wheelView.labels = new ArrayList<>(Arrays.asList("5", "10", "20", "50"));
        wheel.wheelView.sectorCount = 4;
        wheel.wheelView.state = 1;
    }

    /**
     * Clicks the view with the given id on the wheel screen.
     */
    void click(int id) {
        wheel.findViewById(id).performClick();
    }

    @Test
    public void opensWithTheWheelAndBalance() {
        assertSame(wheel.wheelView, ((android.view.ViewGroup) wheel.findViewById(R.id.game_wheel_circleHolder)).getChildAt(0));
        assertEquals("1X", wheel.multiplyView.getText().toString());
        assertEquals("100", wheel.balanceView.getText().toString());
        // The spin listener is a SpinHandler holding this wheel, so spin events reach the screen.
        assertSame(wheel, ((Wheel.SpinHandler) wheel.wheelView.spinListener).wheel);
    }

    @Test
    public void multiplierGoesUpWhileBalanceCoversItAndDownToOne() {
        // With balance 25 the second plus is refused and the multiplier stays at 2X, and two minus
        // clicks reach 1 and go no lower.
        Home.balance = "25";
        click(R.id.game_wheel_plusView);
        assertEquals("2X", wheel.multiplyView.getText().toString());
        click(R.id.game_wheel_plusView);
        assertEquals("2X", wheel.multiplyView.getText().toString());
        click(R.id.game_wheel_minusView);
        click(R.id.game_wheel_minusView);
        assertEquals(1, wheel.multiplier);
        assertEquals("1X", wheel.multiplyView.getText().toString());
    }

    @Test
    public void noSpinsLeftSaysTryTomorrow() {
        // With no free spins, start shows the try_tomorrow toast and the wheel does not turn.
        wheel.freeSpins = 0;
        click(R.id.game_wheel_start);
        assertFalse(wheel.wheelView.spinning);
        assertEquals(wheel.getString(R.string.try_tomorrow), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spinTurnsTheWheelChargesStepsAboveBaseAndBlocksTheMultiplier() {
        wheel.freeSpins = 1;
        // At 2X the spin charges one step of 10, so the balance shows 90, and a plus during the
        // spin leaves 2X unchanged.
        click(R.id.game_wheel_plusView);
        click(R.id.game_wheel_start);
        assertTrue(wheel.wheelView.spinning);
        assertNotNull(wheel.wheelView.animator);
        assertEquals("90", wheel.balanceView.getText().toString());
        click(R.id.game_wheel_plusView);
        assertEquals("2X", wheel.multiplyView.getText().toString());
    }

    @Test
    public void wheelWithNothingToSpinFailsWithoutCharging() {
        wheel.freeSpins = 1;
        // With state 0, start does not spin and the balance stays 100 even at 3X.
        wheel.multiplier = 3;
        wheel.wheelView.state = 0;
        click(R.id.game_wheel_start);
        assertFalse(wheel.wheelView.spinning);
        assertEquals("100", wheel.balanceView.getText().toString());
    }

    @Test
    public void backWhileSpinningAsksAndNoKeepsTheWheel() {
        // While spinning, back asks in quitDialog: no keeps the wheel and yes finishes it.
        wheel.wheelView.spinning = true;
        click(R.id.game_wheel_back);
        assertTrue(wheel.quitDialog.isShowing());
        wheel.quitDialog.findViewById(R.id.dialog_quit_no).performClick();
        assertFalse(wheel.quitDialog.isShowing());
        assertFalse(wheel.isFinishing());
        click(R.id.game_wheel_back);
        wheel.quitDialog.findViewById(R.id.dialog_quit_yes).performClick();
        assertTrue(wheel.isFinishing());
    }

    @Test
    public void backWhileStandingLeaves() {
        // When the wheel is standing, back finishes at once.
        click(R.id.game_wheel_back);
        assertTrue(wheel.isFinishing());
    }

    @Test
    public void offersButtonOpensOffersAndStays() {
        // Offers opens, and the wheel stays running.
        click(R.id.game_wheel_offer);
        assertEquals(Offers.class.getName(), shadowOf(wheel).getNextStartedActivity().getComponent().getClassName());
        assertFalse(wheel.isFinishing());
    }

    @Test
    public void cardWinScreenButtonOpensTheCard() {
        // With a card string in parts split by @@, the button press on code 12 opens Scratcher
        // with the second part as image and clears card.
        wheel.card = "Gold@@img.png@@1,2,3,4@@9";
        Intent confetti = new Intent(wheel, com.syvatia.zed.helper.Confetti.class).putExtra("code", 12);
        wheel.launcher.launch(confetti);
        shadowOf(wheel).receiveResult(confetti, 12, new Intent().putExtra("btn", true));
        Intent card = shadowOf(wheel).getNextStartedActivity();
        assertEquals(Scratcher.class.getName(), card.getComponent().getClassName());
        assertEquals("img.png", card.getStringExtra("image"));
        assertNull(wheel.card);

        // With a cards-N value, the button press on code 11 opens a screen with id N.
        wheel.card = "cards-4";
        wheel.launcher.launch(confetti);
        shadowOf(wheel).receiveResult(confetti, 11, new Intent().putExtra("btn", true));
        assertEquals(4, shadowOf(wheel).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void spinStopsWithTheWonSectorUnderThePointer() {
        wheel.freeSpins = 1;
        click(R.id.game_wheel_start);
        WheelView view = wheel.wheelView;
        // The spin request goes through WheelResponseHandler's hidden table: left out here.
        view.handler.removeCallbacks(view.spinRunnable);
        // Removing the spin callback keeps it from running, while the view stays spinning.
        assertTrue(view.spinning);
        // resultData holds the reply fields the stop reads: balance, free and played.
        HashMap<String, String> result = new HashMap<>();
        result.put("balance", "120");
        result.put("free", "0");
        result.put("played", "3");
        view.resultData = result;
        // applyResult with sector 2 animates the stop, and five seconds of looper time let it
        // finish.
        WheelView.applyResult(view, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(view.spinning);
        // (r % 360 + 360) % 360 folds any rotation into 0 to 360, so -225 becomes 135, and it must
        // land within half a degree of 135.
        assertEquals(135f, (view.getRotation() % 360f + 360f) % 360f, 0.5f);
        // The highlighted index, the balance and the free spins are set from the stop and from
        // resultData.
        assertEquals(1, view.highlightedIndex);
        assertEquals("120", wheel.balanceView.getText().toString());
        assertEquals(0, wheel.freeSpins);
    }
}
