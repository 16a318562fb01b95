/*
 * Checks the gift screen. Opening an item shows a dialog whose submit validates the input
 * according to the item's type. The history button starts the gift history screen, and the close
 * button finishes.
 */
package com.syvatia.zed.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.syvatia.zed.R;
import com.syvatia.zed.Screens;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    private Gift gift;

    @Before
    public void setUp() {
        gift = Screens.open(Gift.class, null);
    }

    /**
     * Sets the dialog input, presses submit and returns the message the dialog then shows, so each
     * check reads the result of exactly one attempt.
     */
    private String send(String text) {
        gift.input.setText(text);
        gift.giftDialog.findViewById(R.id.gift_dialog_submit).performClick();
        return ((TextView) gift.giftDialog.findViewById(R.id.gift_dialog_message)).getText().toString();
    }

    @Test
    public void giftDialogChecksTheInputForItsType() {
        HashMap<String, String> item = new HashMap<>();
        item.put("id", "7");
        // Type "2" makes the dialog expect an email, so an empty field and "ann@example" are both
        // refused, each with its own message.
        item.put("type", "2");
        gift.openGift(item);
        assertTrue(gift.giftDialog.isShowing());
        assertEquals("7", gift.giftId);
        assertEquals("Fill the input field.", send(""));
        assertEquals("Enter a valid email address.", send("ann@example"));
        // Assigning inputType directly switches the check without reopening the dialog; under type
        // "3" the digits-and-letter input "12a" is refused as a number.
        gift.inputType = "3";
        assertEquals("Enter valid number.", send("12a"));
        gift.giftDialog.findViewById(R.id.gift_dialog_close).performClick();
        assertFalse(gift.giftDialog.isShowing());
    }

    @Test
    public void historyOpensAndCloseFinishes() {
        gift.findViewById(R.id.gift_history).performClick();
        assertEquals(wHistory.class.getName(), shadowOf(gift).getNextStartedActivity().getComponent().getClassName());
        gift.findViewById(R.id.gift_close).performClick();
        assertTrue(gift.isFinishing());
    }
}
