/*
 * Robolectric tests of the Scratcher screen. card builds the screen with a coord extra and exit 1,
 * then hands its Picasso target a 200 by 100 bitmap directly. That cuts the cover to the coord
 * area, puts a ScratchView in holderLayout and shows scratchDialog. The tests check the cut size,
 * the later button, a cover over the whole picture, and the free-chances screen that follows a
 * win.
 */
package com.syvatia.zed.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;


import com.squareup.picasso.Picasso;
import com.syvatia.zed.R;
import com.syvatia.zed.Screens;
import com.syvatia.zed.helper.Confetti;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lib.net.api.ScratchView;

@RunWith(RobolectricTestRunner.class)
public class ScratcherTest {

    /** A card from the Wheel ("exit" 1) with the given scratch area; no image address. */
    static Scratcher card(String coord) {
        // Screens.picasso is called before the activity is built, because the screen loads its
        // picture through Picasso.
        Screens.picasso();
        Intent intent = new Intent().putExtra("name", "Gold").putExtra("coord", coord)
                .putExtra("id", "k1").putExtra("exit", 1);
        Scratcher scratcher = Robolectric.buildActivity(Scratcher.class, intent).setup().get();
        // The bitmap goes straight to imageTarget, so nothing is fetched, and its 200 by 100 size
        // is what the coord percentages are taken from.
        scratcher.imageTarget.onBitmapLoaded(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.MEMORY);
        return scratcher;
    }

    @Test
    public void theCoverIsCutToTheAreaAndLaterKeepsTheCard() {
        Scratcher scratcher = card("10,90,50,100");
        // Coord 10,90,50,100 taken as percent of 200 by 100 spans 10 to 90 across and 50 to 100
        // down: 80% of 200 is 160, and 50% of 100 is 50.
        assertEquals(160, scratcher.bitmaps[1].getWidth());
        assertEquals(50, scratcher.bitmaps[1].getHeight());
        assertTrue(scratcher.holderLayout.getChildAt(0) instanceof ScratchView);
        assertTrue(scratcher.scratchDialog.isShowing());

        // Later finishes the screen with RESULT_CANCELED and keeps the card.
        scratcher.scratchDialog.findViewById(R.id.dialog_sc_laterBtn).performClick();
        assertTrue(scratcher.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scratcher).getResultCode());
    }

    @Test
    public void aCoverOfTheWholePictureStaysDrawable() {
        ScratchView cover = (ScratchView) card("0,100,0,100").holderLayout.getChildAt(0);
        // A cover spanning 0 to 100 both ways is the whole picture, and its drawable's bitmap must
        // not be recycled.
        assertFalse(((BitmapDrawable) cover.scratchDrawable).getBitmap().isRecycled());
    }

    @Test
    public void freeChancesFollowTheWinScreenAndEndTheShop() {
        Scratcher scratcher = card("10,90,50,100");
        // Two free chances make a second Confetti screen follow the win.
        scratcher.freeChances = 2;
        Intent win = new Intent(scratcher, Confetti.class).putExtra("code", 55);
        scratcher.confettiLauncher.launch(win);
        // Returning 55 from the win screen starts the chances screen, with code 56 and the count 2
        // in its text.
        shadowOf(scratcher).receiveResult(shadowOf(scratcher).getNextStartedActivity(), 55, null);
        Intent chances = shadowOf(scratcher).getNextStartedActivity();
        assertEquals(56, chances.getIntExtra("code", 0));
        assertTrue(chances.getStringExtra("text").contains("2"));

        // Returning 56 ends Scratcher with result code 10.
        shadowOf(scratcher).receiveResult(chances, 56, null);
        assertEquals(10, shadowOf(scratcher).getResultCode());
        assertTrue(scratcher.isFinishing());
    }
}
