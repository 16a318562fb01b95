/*
 * Robolectric tests of the slot screen. openSlot opens Slot and registers resultLauncher with a
 * SlotResultCallback itself. Each test then wires the listener it needs and sets balance, cost,
 * free spins or domain by hand. The result tests call SlotResultCallback with codes 10 to 13 and
 * check which screen comes next: a free-chances Confetti, a card Confetti, ScratcherCat or
 * Scratcher.
 */
package com.syvatia.zed.games;

import static com.syvatia.zed.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;
import com.syvatia.zed.helper.Confetti;
import com.syvatia.zed.offers.Offers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.games.listeners.SlotOffersClickListener;
import app.games.ui.listeners.SlotMinusClickListener;
import app.games.ui.listeners.SlotPlusClickListener;
import app.games.ui.listeners.SlotResultCallback;

@RunWith(RobolectricTestRunner.class)
public class SlotTest {

    // loadSlotConfig's request stops at the hidden table before the reels, the bet/offer buttons
    // and resultLauncher are set; the tests set what they use.
    static Slot openSlot() {
        Slot slot = open(Slot.class, null);
        // The key slot only names this registration, and the callback is given the slot so results
        // reach its fields.
        slot.resultLauncher = slot.getActivityResultRegistry().register("slot",
                new ActivityResultContracts.StartActivityForResult(), new SlotResultCallback(slot));
        return slot;
    }

    @Test
    public void backButtonLeaves() {
        Slot slot = openSlot();
        // The loading dialog is still up because the load never finished.
        assertTrue(slot.loadingDialog.isShowing());
        slot.findViewById(R.id.game_slot_back).performClick();
        assertTrue(slot.isFinishing());
    }

    @Test
    public void betGoesUpWhileBalanceCoversItAndDownToOne() {
        Slot slot = openSlot();
        // With balance 35 and cost 10, each plus adds one step of 10: three clicks make the bet 3
        // steps, shown as 30.
        Home.balance = "35";
        slot.cost = 10;
        View plus = slot.findViewById(R.id.game_slot_plus);
        View minus = slot.findViewById(R.id.game_slot_minus);
        plus.setOnClickListener(new SlotPlusClickListener(slot));
        minus.setOnClickListener(new SlotMinusClickListener(slot));
        TextView use = slot.findViewById(R.id.game_slot_use);
        plus.performClick();
        plus.performClick();
        plus.performClick();
        assertEquals(3, slot.currentPage);
        assertEquals("30", use.getText().toString());
        // Three minus clicks from 3 end at 1, not 0, so the bet never goes below one step.
        for (int i = 0; i < 3; i++) minus.performClick();
        assertEquals(1, slot.currentPage);
        assertEquals("10", use.getText().toString());
    }

    @Test
    public void offersButtonOpensOffersAndLeaves() {
        Slot slot = openSlot();
        View offers = slot.findViewById(R.id.game_slot_offerwall);
        offers.setOnClickListener(new SlotOffersClickListener(slot));
        // The offers button starts Offers and finishes the slot.
        offers.performClick();
        assertEquals(Offers.class.getName(), shadowOf(slot).getNextStartedActivity().getComponent().getClassName());
        assertTrue(slot.isFinishing());
    }

    @Test
    public void coinWinScreenIsFollowedByFreeChancesThenCard() {
        Slot slot = openSlot();
        // With an empty domain and three free spins, result 10 starts a Confetti naming the count
        // and sets freeCount to 3.
        slot.freeSpins = 3;
        slot.domain = "";
        new SlotResultCallback(slot).onActivityResult(new ActivityResult(10, null));
        Intent free = shadowOf(slot).getNextStartedActivity();
        assertEquals(Confetti.class.getName(), free.getComponent().getClassName());
        assertEquals("You won 3 free chances", free.getStringExtra("text"));
        assertEquals(3, slot.freeCount);

        // With domain card-7, result 11 starts the card Confetti for a result, with code 12 and a
        // Check card button.
        slot.domain = "card-7";
        new SlotResultCallback(slot).onActivityResult(new ActivityResult(11, null));
        Intent card = shadowOf(slot).getNextStartedActivityForResult().intent;
        assertEquals(12, card.getIntExtra("code", 0));
        assertEquals("Check card", card.getStringExtra("btn_text"));
    }

    @Test
    public void cardScreenButtonOpensTheCards() {
        Slot slot = openSlot();
        slot.domain = "card-7";
        // Code 12 with the btn extra and domain card-7 opens ScratcherCat with id 7, taken from
        // after the dash.
        new SlotResultCallback(slot).onActivityResult(new ActivityResult(12, new Intent().putExtra("btn", true)));
        Intent shop = shadowOf(slot).getNextStartedActivity();
        assertEquals(ScratcherCat.class.getName(), shop.getComponent().getClassName());
        assertEquals(7, shop.getIntExtra("id", 0));

        // A domain in parts split by @@ makes code 13 with btn open Scratcher, with the last part
        // 9 as id and exit 1.
        slot.domain = "Gold@@img.png@@1,2,3,4@@9";
        new SlotResultCallback(slot).onActivityResult(new ActivityResult(13, new Intent().putExtra("btn", true)));
        Intent card = shadowOf(slot).getNextStartedActivity();
        assertEquals(Scratcher.class.getName(), card.getComponent().getClassName());
        assertEquals("9", card.getStringExtra("id"));
        assertEquals(1, card.getIntExtra("exit", 0));

        // Without the btn extra, code 13 starts nothing.
        new SlotResultCallback(slot).onActivityResult(new ActivityResult(13, new Intent()));
        assertNull(shadowOf(slot).getNextStartedActivity());
    }
}
