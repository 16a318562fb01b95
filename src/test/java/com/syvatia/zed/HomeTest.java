/*
 * Robolectric tests of Home's navigation, interstitial ads, HTML5 game grid, notification badge,
 * tournament banner and reply callbacks. Each test starts from a freshly built Home with the
 * static ad state reset. Callbacks such as EventCountdownTimer, EnrollCallback and
 * ResultsListCallback are driven directly, using reply rows built with Screens.row.
 */
package com.syvatia.zed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvatia.zed.Screens.row;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.syvatia.zed.account.Gift;
import com.syvatia.zed.account.Profile;
import com.syvatia.zed.account.Refs;
import com.syvatia.zed.account.Settings;
import com.syvatia.zed.games.GuessWord;
import com.syvatia.zed.games.ImagepuzzleCat;
import com.syvatia.zed.games.JigsawpuzzleCat;
import com.syvatia.zed.games.Lotto;
import com.syvatia.zed.games.QuizCat;
import com.syvatia.zed.games.ScratcherCat;
import com.syvatia.zed.games.Slot;
import com.syvatia.zed.games.Tournament;
import com.syvatia.zed.games.Wheel;
import com.syvatia.zed.games.html5.GameList;
import com.syvatia.zed.games.html5.LoadGame;
import com.syvatia.zed.helper.GlobalMsg;
import com.syvatia.zed.helper.PopupNotif;
import com.syvatia.zed.helper.PushMsg;
import com.syvatia.zed.offers.Offers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.home.EnrollCallback;
import app.home.EventCountdownTimer;
import app.home.HomeBalanceCallback;
import app.home.ResultsListCallback;
import app.listeners.StaggeredAnimationRunnable;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Home home;

    @Before
    public void setUp() {
        // These statics outlive a single test in the same JVM, so they are cleared before Home is
        // built and reads them.
        Home.interstitialAd = null;
        Home.adShowing = false;
        home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Start-up may launch a message screen (see the last test). Taking it off the queue here
        // leaves each test starting with no pending intent.
        shadowOf(home).getNextStartedActivity();
    }

    private Intent click(int id) {
        home.findViewById(id).performClick();
        // One second of virtual time lets Home's one-second tap guard expire, so the next click()
        // is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemOpensItsScreenOnceClosed() {
        // ids and targets are parallel arrays. Indexes 6 and 7 are Profile and Settings, the two
        // the request-code check expects to be 96.
        int[] ids = {R.id.home_drawer_faq, R.id.home_drawer_gift, R.id.home_drawer_leaderboard, R.id.home_drawer_offers,
                R.id.home_drawer_refs, R.id.home_drawer_support, R.id.home_drawer_profile, R.id.home_drawer_settings};
        Class<?>[] targets = {Faq.class, Gift.class, Leaderboard.class, Offers.class, Refs.class, Support.class, Profile.class, Settings.class};
        for (int i = 0; i < ids.length; i++) {
            home.drawer.openDrawer(GravityCompat.START, false);
            home.findViewById(ids[i]).performClick();
            // Nothing starts on the click itself. The screen is only launched once the drawer has
            // finished closing.
            assertNull(shadowOf(home).getNextStartedActivity());
            home.drawer.closeDrawer(GravityCompat.START, false);
            assertEquals(targets[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // Profile and Settings return through the launcher whose result 9 logs out.
            assertEquals(i >= 6 ? 96 : 0, home.requestCode);
        }
    }

    @Test
    public void gameTilesOpenTheirGames() {
        // The gift tile opens the same Gift screen as the drawer's gift item.
        int[] ids = {R.id.home_guessword, R.id.home_imagepuzzle, R.id.home_jigsaw, R.id.home_quiz, R.id.home_lotto,
                R.id.home_scratcher, R.id.home_wheel, R.id.home_slot, R.id.home_gift};
        Class<?>[] targets = {GuessWord.class, ImagepuzzleCat.class, JigsawpuzzleCat.class, QuizCat.class, Lotto.class,
                ScratcherCat.class, Wheel.class, Slot.class, Gift.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(targets[i].getName(), click(ids[i]).getComponent().getClassName());
        }
    }

    @Test
    public void secondGameTapWithinASecondIsIgnored() {
        // Two taps with no time passing between them start QuizCat only once.
        home.findViewById(R.id.home_quiz).performClick();
        home.findViewById(R.id.home_quiz).performClick();
        assertEquals(QuizCat.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
        // After the guard's second has passed, the same tile works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(QuizCat.class.getName(), click(R.id.home_quiz).getComponent().getClassName());
    }

    @Test
    public void loadedInterstitialShowsBeforeTheGameWhichOpensOnceOnDismiss() {
        // The ad unit has to be set before loadAds, and idling lets the load complete, so
        // Home.interstitialAd is filled before the tap.
        Home.interstitialSlot = "unit-1";
        home.loadAds();
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd ad = Home.interstitialAd;
        assertEquals("unit-1", ad.adUnitId);

        // With an ad loaded, the tap shows the ad and starts nothing. The game starts from the
        // dismiss callback, and exactly once.
        assertNull(click(R.id.home_guessword));
        assertEquals(ad, InterstitialAd.shown);
        ad.fullScreenContentCallback.onAdDismissedFullScreenContent();
        assertEquals(GuessWord.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void interstitialThatFailsToShowStillOpensTheGameOnce() {
        Home.interstitialSlot = "unit-1";
        home.loadAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(click(R.id.home_guessword));
        // A failed show takes the same path as a dismiss, so the game still starts once.
        Home.interstitialAd.fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("no fill"));
        assertEquals(GuessWord.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void html5GamesListAndItemTap() {
        assertEquals(GameList.class.getName(), click(R.id.home_games_more).getComponent().getClassName());

        // "ori" "1" becomes the landscape extra true, and "na" "0" becomes the na extra false.
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(row("name", "Bubbles", "file", "bubbles.html", "ori", "1", "na", "0"));
        home.gamesListener.onList(list);
        GridView grid = home.findViewById(R.id.home_games);
        // Position 0 is the single row handed to onList.
        grid.performItemClick(null, 0, 0);
        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(LoadGame.class.getName(), game.getComponent().getClassName());
        assertEquals("Bubbles", game.getStringExtra("title"));
        assertEquals("bubbles.html", game.getStringExtra("file"));
        assertTrue(game.getBooleanExtra("landscape", false));
        assertFalse(game.getBooleanExtra("na", true));
    }

    @Test
    public void instagramOpensInTheBrowserAndExitFinishes() {
        // ACTION_VIEW with no package set lets any browser handle the link.
        Intent link = click(R.id.home_drawer_instagram);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertNull(link.getPackage());
        assertEquals("https://www.instagram.com/sample.games/", link.getDataString());

        home.findViewById(R.id.home_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void notificationCountSetsTheBadge() {
        Intent popup = click(R.id.home_notif);
        assertEquals(PopupNotif.class.getName(), popup.getComponent().getClassName());
        // Opening the notifications screen uses request code 99.
        assertEquals(99, home.requestCode);

        // The popup's result code is taken as the unread count. 0 hides the badge, 3 shows "3",
        // and any count above 9, such as 12, shows "9+".
        shadowOf(home).receiveResult(popup, 0, null);
        assertEquals(View.GONE, home.badge.getVisibility());
        shadowOf(home).receiveResult(popup, 3, null);
        assertEquals(View.VISIBLE, home.badge.getVisibility());
        assertEquals("3", home.badge.getText().toString());
        shadowOf(home).receiveResult(popup, 12, null);
        assertEquals("9+", home.badge.getText().toString());
    }

    @Test
    public void enrolledEventStartsTournamentAndItsResult10HidesTheBanner() {
        home.tournamentBanner.setVisibility(View.VISIBLE);
        home.tournamentArgs[0] = "Cup";
        // State 1 is the enrolled case: when the countdown finishes, it becomes 2 and the button
        // changes to the start label.
        home.state = 1;
        // 90061000 ms = 86400000 (1 day) + 3600000 (1 h) + 60000 (1 min) + 1000 (1 s), which
        // displays as "In 1 days" and "1:01:01".
        new EventCountdownTimer(home, 90061000L, 1000, home.daysText, home.timeText).onTick(90061000L);
        assertEquals("In 1 days", home.daysText.getText().toString());
        assertEquals("1:01:01", home.timeText.getText().toString());
        new EventCountdownTimer(home, 0, 1000, home.daysText, home.timeText).onFinish();
        assertEquals(2, home.state);
        assertEquals(home.getString(R.string.lets_start), home.enrollButton.getText().toString());

        Intent tour = click(R.id.home_event_enroll);
        assertEquals(Tournament.class.getName(), tour.getComponent().getClassName());
        assertEquals("Cup", tour.getStringExtra("t"));
        // Tournament is started for a result with request code 97, carrying the tournament name
        // from tournamentArgs[0] in extra "t".
        assertEquals(97, home.requestCode);
        // Result code 10 from the tournament hides the banner.
        shadowOf(home).receiveResult(tour, 10, null);
        assertEquals(View.GONE, home.tournamentBanner.getVisibility());
    }

    @Test
    public void eventThatIsNotJoinedGoesOnWithoutTheUser() {
        // The state is still 0 here, so the finished countdown leaves the user out: tapping shows
        // "Ongoing..." and the state stays 0.
        new EventCountdownTimer(home, 0, 1000, home.daysText, home.timeText).onFinish();
        home.enrollButton.performClick();
        assertEquals("Ongoing...", home.enrollButton.getText().toString());
        assertEquals(0, home.state);
    }

    @Test
    public void enrollFailureResetsTheButton() {
        home.state = 1;
        // A failed enroll resets the state to 0, restores the enroll label and toasts the server's
        // message.
        new EnrollCallback(home).onFailure(0, "closed");
        assertEquals(0, home.state);
        assertEquals(home.getString(R.string.enroll_now), home.enrollButton.getText().toString());
        assertEquals("closed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileReplySetsBalanceAndName() {
        // The balance goes into the static Home.balance as well as the text view, so other screens
        // can read it.
        new HomeBalanceCallback(home).onProfile(row("balance", "250", "name", "Ann"));
        assertEquals("250", Home.balance);
        assertEquals("250", home.balanceText.getText().toString());
        assertEquals("Ann", home.nameText.getText().toString());
    }

    @Test
    public void resultsDropOnlyTheHeaderRowAndFadeIn() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        // The first row is a header holding only current and is_done. Only that row is dropped, so
        // three rows become two adapter items.
        list.add(row("current", "2", "is_done", "0"));
        list.add(row("name", "A", "amount", "5"));
        list.add(row("name", "B", "amount", "3"));
        new ResultsListCallback(home, home.findViewById(R.id.home_results_text), home.findViewById(R.id.home_results_divider),
                home.resultsView).onList(list);
        assertEquals(2, home.resultsAdapter.getItemCount());
        assertEquals(View.VISIBLE, home.resultsView.getVisibility());
        // Two seconds of virtual time let the staggered fade-in of the first list finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A row inserted on top has no holder until the next layout; the rows below it still fade in.
        home.resultsAdapter.items.add(0, row("name", "C", "amount", "9"));
        home.resultsAdapter.notifyItemInserted(0);
        new StaggeredAnimationRunnable((LinearLayoutManager) home.resultsView.getLayoutManager(), home.resultsView).run();
        // An alpha of 0 at position 1 shows the runnable reset that row so it can fade in.
        assertEquals(0f, home.resultsView.findViewHolderForAdapterPosition(1).itemView.getAlpha(), 0f);

        ArrayList<HashMap<String, String>> ahead = new ArrayList<>();
        // With current 3 and a single result row, the results list ends up hidden.
        ahead.add(row("current", "3", "is_done", "0"));
        ahead.add(row("name", "A", "amount", "5"));
        new ResultsListCallback(home, home.findViewById(R.id.home_results_text), home.findViewById(R.id.home_results_divider),
                home.resultsView).onList(ahead);
        assertEquals(View.GONE, home.resultsView.getVisibility());
    }

    /**
     * Builds a second Home so start-up reads the stored preferences again, and returns the first
     * screen it launches.
     */
    private Intent firstScreenOfNewHome() {
        Home other = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(other).getNextStartedActivity();
    }

    @Test
    public void storedPushMessageOpensPushMsgElseTheGlobalMessage() {
        // commit writes synchronously, so the value is stored before the new Home reads it during
        // setup.
        Home.prefs.edit().putStringSet("push_msg", Collections.singleton("Hi")).commit();
        assertEquals(PushMsg.class.getName(), firstScreenOfNewHome().getComponent().getClassName());

        // With push_msg gone, the global message is shown instead; gmid and g_title come back as
        // the id and title extras.
        Home.prefs.edit().remove("push_msg").putString("g_title", "News").putString("gmid", "m1").commit();
        Intent global = firstScreenOfNewHome();
        assertEquals(GlobalMsg.class.getName(), global.getComponent().getClassName());
        assertEquals("m1", global.getStringExtra("id"));
        assertEquals("News", global.getStringExtra("title"));
    }
}
