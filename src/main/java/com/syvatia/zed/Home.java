/*
 * Runs the main screen after start-up: it wires the drawer, game tiles and event banner to
 * listener classes, then loads the balance, the HTML5 games with the results, and the event state,
 * each request on a worker thread. Static fields such as balance, prefs and interstitialAd are
 * shared with other screens and listeners, and statusChanged lets them ask for a reload on the
 * next onResume. Drawer choices wait in pendingIntent and pendingMode and are started only from
 * onDrawerClosed through openPending. Result games pass through launchGame, which shows a loaded
 * interstitial first and parks the game until onAdFinished launches it and loads the next ad.
 */
package com.syvatia.zed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.ItemListCallback;
import app.api.JsonResponseHandler;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.home.*;
import app.listeners.HomeItemAdapter;
import app.ui.home.listeners.ResultsAdapter;

/**
 * Main screen: balance, event (enroll, countdown, Tournament), game tiles, HTML5 games, results,
 * notifications, drawer menu and the interstitial shown before the result games. Requests are
 * made on a worker thread; replies come back on the main thread.
 */
public class Home extends AppCompatActivity {
    /** The cached balance (int text), shared with the game screens. */
    public static String balance = "0";
    public static String currencyName;
    /** The default preferences. */
    public static SharedPreferences prefs;
    /** Set when a profile reply elsewhere brought new settings: Home reloads its lists on resume. */
    public static boolean statusChanged;
    /**
     * Set only in launchGame, just before the ad is shown; while it is true, launchGame skips the
     * ad and launches the game directly.
     */
    public static boolean adShowing;
    /**
     * Stored by InterstitialLoader.onAdLoaded; while it is null, launchGame opens games without an
     * ad.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Ad unit id read by loadAds; Home itself never assigns it.
     */
    public static String interstitialSlot;

    /**
     * Set by launchGame; while it is true, further launchGame calls return without doing anything.
     */
    public boolean busy;
    /** Event: 0 not enrolled, 1 enrolled and waiting, 2 live. */
    public int state;
    /** What resultLauncher's result means: 99 PopupNotif, 97 Tournament, 96 Profile or Settings. */
    public int requestCode;
    /** The drawer item opened once the drawer is closed; mode 1 launches it under code 96. */
    public int pendingMode;
    /**
     * Cleared by openPending after launching, so a later drawer close with no new choice starts
     * nothing.
     */
    public Intent pendingIntent;
    public DrawerLayout drawer;
    public TextView enrollButton, balanceText, nameText, badge, daysText, timeText;
    public View actionImage, tournamentBanner;
    public Dialog enrollDialog;
    public CountDownTimer countdownTimer;
    public Animation badgeAnimation;
    public ResultsAdapter resultsAdapter;
    /**
     * All registered in onCreate, before the activity is started, as registerForActivityResult
     * requires; the four game launchers share one callback that reloads the balance.
     */
    public ActivityResultLauncher<Intent> resultLauncher, guessWordLauncher, imagePuzzleLauncher, jigsawLauncher, quizLauncher;
    /** Event title for Tournament, filled by the event reply. */
    public final String[] tournamentArgs = new String[1];
    /** A game waiting behind the interstitial. */
    public Intent pendingGame;
    /**
     * Paired with pendingGame, so the game opens through the launcher it was meant for and its
     * result reaches the matching callback.
     */
    public ActivityResultLauncher<Intent> pendingGameLauncher;
    public GridView gamesView;
    public RecyclerView resultsView;
    /**
     * Bound to the main looper, so the notification task and the delayed busy reset run on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created before refresh() runs, so the games request and the "more" button use the same
     * listener instance.
     */
    public GamesListener gamesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // Stored in the static field before loadBalance, called at the end of onCreate, reads it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        currencyName = getString(R.string.currency_name);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new HomeResultCallback(this));
        // A game may have changed the balance on the server.
        ActivityResultCallback<ActivityResult> gameReturn = new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                loadBalance();
            }
        };
        guessWordLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), gameReturn);
        imagePuzzleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), gameReturn);
        jigsawLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), gameReturn);
        quizLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), gameReturn);

        drawer = findViewById(R.id.home_drawer);
        // openPending runs on every close, including closes with nothing queued, where it returns
        // at once.
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View view) {
                openPending();
            }
        });
        findViewById(R.id.home_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        findViewById(R.id.home_drawer_profile).setOnClickListener(new OpenProfileListener(this));
        findViewById(R.id.home_drawer_gift).setOnClickListener(new OpenGiftListener(this));
        findViewById(R.id.home_drawer_refs).setOnClickListener(new OpenRefsListener(this));
        findViewById(R.id.home_drawer_offers).setOnClickListener(new OpenOffersListener(this));
        findViewById(R.id.home_drawer_leaderboard).setOnClickListener(new OpenLeaderboardListener(this));
        findViewById(R.id.home_drawer_faq).setOnClickListener(new OpenFaqListener(this));
        findViewById(R.id.home_drawer_support).setOnClickListener(new OpenSupportListener(this));
        findViewById(R.id.home_drawer_settings).setOnClickListener(new SettingsClickListener(this));
        findViewById(R.id.home_drawer_instagram).setOnClickListener(new OpenInstagramListener(this));
        findViewById(R.id.home_exit).setOnClickListener(new HomeExitListener(this));

        balanceText = findViewById(R.id.home_balance);
        nameText = findViewById(R.id.home_name);
        badge = findViewById(R.id.home_badge);
        // Fades between full and 30% opacity over 600 ms, reversing each cycle without end; Home
        // builds it but never starts it.
        badgeAnimation = new AlphaAnimation(1f, 0.3f);
        badgeAnimation.setDuration(600);
        badgeAnimation.setRepeatMode(Animation.REVERSE);
        badgeAnimation.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.home_notif).setOnClickListener(new PopupClickListener(this));

        tournamentBanner = findViewById(R.id.home_event);
        enrollButton = findViewById(R.id.home_event_enroll);
        actionImage = findViewById(R.id.home_event_image);
        daysText = findViewById(R.id.home_event_days);
        timeText = findViewById(R.id.home_event_time);
        // The listener receives the tournamentArgs array itself, so the title EventListener later
        // writes into slot 0 is seen without re-registering.
        actionImage.setOnClickListener(new HomePlayClickListener(this, tournamentArgs));
        // The button taps the image: once the image's listener is removed, neither enrols.
        enrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionImage.callOnClick();
            }
        });

        findViewById(R.id.home_guessword).setOnClickListener(new OpenGuessWordListener(this));
        findViewById(R.id.home_imagepuzzle).setOnClickListener(new OpenImagePuzzleListener(this));
        findViewById(R.id.home_jigsaw).setOnClickListener(new OpenJigsawListener(this));
        findViewById(R.id.home_quiz).setOnClickListener(new OpenQuizListener(this));
        findViewById(R.id.home_lotto).setOnClickListener(new OpenLottoListener(this));
        findViewById(R.id.home_scratcher).setOnClickListener(new OpenScratcherListener(this));
        findViewById(R.id.home_wheel).setOnClickListener(new OpenWheelListener(this));
        findViewById(R.id.home_slot).setOnClickListener(new SlotClickListener(this));
        findViewById(R.id.home_gift).setOnClickListener(new GiftClickListener(this));

        gamesView = findViewById(R.id.home_games);
        gamesListener = new GamesListener();
        findViewById(R.id.home_games_more).setOnClickListener(new OpenGameListListener(gamesListener));
        resultsView = findViewById(R.id.home_results);
        resultsView.setLayoutManager(new LinearLayoutManager(this));

        // Posted rather than run directly, so it starts on the main thread after onCreate returns.
        handler.post(new NotificationRunnable(this));
        MobileAds.initialize(this, new AdsInitListener(this));
        // Three independent requests on the pool; their replies may arrive in any order.
        loadBalance();
        refresh();
        refreshState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the cached static value is shown here; no balance request is made on resume.
        balanceText.setText(balance);
        if (statusChanged) {
            // Cleared before refresh, so a reply that sets it again during the reload causes
            // another reload on the next resume.
            statusChanged = false;
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the event countdown so it no longer ticks into the views of a destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /** Starts the drawer item chosen before the drawer closed. */
    public void openPending() {
        if (pendingIntent == null) {
            return;
        }
        // Mode 1 goes through resultLauncher under code 96 so HomeResultCallback handles the
        // return; any other mode starts the screen with no result.
        if (pendingMode == 1) {
            requestCode = 96;
            resultLauncher.launch(pendingIntent);
        } else {
            startActivity(pendingIntent);
        }
        pendingIntent = null;
    }

    /** Opens a result game, behind the interstitial when one is loaded; taps within 1 s are ignored. */
    public void launchGame(Intent intent, ActivityResultLauncher<Intent> launcher) {
        if (busy) {
            return;
        }
        // Example: two taps 300 ms apart, where the first sets busy and continues, and the second
        // returns at the check above; a tap after the delayed reset goes through again.
        busy = true;
        handler.postDelayed(new ClearHomeFlagRunnable(this), 1000);
        // With no ad loaded, or one already showing, the game launches at once; otherwise it waits
        // in pendingGame until onAdFinished.
        if (interstitialAd != null && !adShowing) {
            pendingGame = intent;
            pendingGameLauncher = launcher;
            // Set before show() so another launchGame call while the ad is up bypasses it instead
            // of showing it twice.
            adShowing = true;
            interstitialAd.show(this);
        } else {
            launcher.launch(intent);
        }
    }

    /** The interstitial closed or failed to show: the waiting game opens and the next ad loads. */
    public void onAdFinished() {
        if (pendingGame != null) {
            // Uses the launcher saved with the game, so its result reaches the callback registered
            // for that game.
            pendingGameLauncher.launch(pendingGame);
            pendingGame = null;
        }
        // Runs even when no game was waiting, so a new interstitial is requested each time one
        // finishes.
        loadAds();
    }

    public void loadAds() {
        InterstitialAd.load(this, interstitialSlot, new AdRequest.Builder().build(), new InterstitialLoader());
    }

    public void loadBalance() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Passes the default preferences stored in onCreate; the reply goes to
                // HomeBalanceCallback.
                DeviceIdHelper.sendRequest(Home.this, getString(R.string.domain_name), prefs, new HomeBalanceCallback(Home.this));
            }
        });
    }

    /** Reloads the HTML5 games and the results. */
    public void refresh() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The games reply goes to gamesListener, whose onList fills the grid and its click
                // handling.
                StatsReporter.report(Home.this, getString(R.string.domain_name), "home", gamesListener);
            }
        });
        // Built on the calling thread, the main thread from onCreate and onResume, because it
        // looks up views; only the request itself runs on the pool.
        ResultsListCallback results = new ResultsListCallback(this, findViewById(R.id.home_results_text),
                findViewById(R.id.home_results_divider), resultsView);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                EncryptedPrefs.requestText(Home.this, getString(R.string.domain_name) + StatsReporter.stringTable[8],
                        DeviceIdHelper.getToken(Home.this), new ItemListCallback(results));
            }
        });
    }

    /** Reloads the event and the user's enrolment. */
    public void refreshState() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The JSON reply is passed on to EventListener.onProfile.
                EncryptedPrefs.requestText(Home.this, getString(R.string.domain_name) + StatsReporter.stringTable[18],
                        DeviceIdHelper.getToken(Home.this), new JsonResponseHandler(new EventListener()));
            }
        });
    }

    /** Event reply: "title", "time" (ms to the start) and "enrolled" ("1"); no event leaves the banner hidden. */
    public class EventListener extends ResultListenerAdapter {
        @Override
        public void onProfile(HashMap<String, String> map) {
            tournamentArgs[0] = map.get("title");
            // Only the exact string "1" counts as enrolled; a missing or other value gives 0, and
            // this listener never sets state 2.
            state = "1".equals(map.get("enrolled")) ? 1 : 0;
            enrollButton.setText(getString(state == 1 ? R.string.enrolled : R.string.enroll_now));
            // A half-transparent button marks an enrolment already made.
            enrollButton.setAlpha(state == 1 ? 0.5f : 1f);
            // Cancelled first so a reload does not leave two timers writing to the same day and
            // time views.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            // "time" is milliseconds to the start: "90000" starts a 90 s countdown ticking every
            // 1000 ms.
            countdownTimer = new EventCountdownTimer(Home.this, Long.parseLong(map.get("time")), 1000, daysText, timeText).start();
            // The banner becomes visible only once a reply has delivered an event.
            tournamentBanner.setVisibility(View.VISIBLE);
        }
    }

    /** HTML5 games reply: the grid of games and their taps. */
    public class GamesListener extends ResultListenerAdapter {
        public final Home owner = Home.this;

        @Override
        public void onList(ArrayList<HashMap<String, String>> list) {
            gamesView.setAdapter(new HomeItemAdapter(owner, list, R.layout.home_item));
            // The click listener gets the same list as the adapter, so a tapped position maps to
            // the row shown there.
            gamesView.setOnItemClickListener(new GameItemClickListener(this, list));
        }
    }

    /** Keeps the loaded interstitial and hands its screen events to AdCallback. */
    public class InterstitialLoader extends InterstitialAdLoadCallback {
        public final Home outer = Home.this;

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // Replaces the static ad, so the next launchGame call shows this one.
            interstitialAd = ad;
            ad.setFullScreenContentCallback(new AdCallback(this));
        }
    }
}
