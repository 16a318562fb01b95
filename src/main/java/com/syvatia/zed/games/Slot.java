/*
 * Shows a slot-machine screen whose reels are built only after a server reply arrives. onCreate
 * finds the fixed views, prepares the start-button bounce animation and calls loadSlotConfig,
 * which sends a request carrying the device token. Its onProfile handler copies the numeric
 * settings into fields and builds the icon list. It then creates a WinFlipper with one ViewFlipper
 * per column, each holding two pages of random icons. The spin, plus, minus and offers buttons get
 * their click listeners only at the end of that reply, and onResume re-reads the shared
 * Home.balance so a balance changed on another screen shows on return.
 */
package com.syvatia.zed.games;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import lib.api.client.FlipperColumn;
import app.api.RegistrationHandler;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.api.WinFlipper;

import app.games.ui.listeners.SlotBackClickListener;
import app.games.listeners.SlotCallback;
import app.games.listeners.SlotListener;
import app.games.ui.listeners.SlotMinusClickListener;
import app.games.listeners.SlotOffersClickListener;
import app.games.ui.listeners.SlotPlusClickListener;
import app.games.ui.listeners.SlotResultCallback;
import app.games.listeners.SlotSpinClickListener;

import app.ui.UiUtils;

import androidx.appcompat.app.AppCompatActivity;

public class Slot extends AppCompatActivity {
    public Dialog loadingDialog;
    public Dialog errorDialog;
    public WinFlipper slotView;
    public TextView balanceView;
    public LinearLayout holderLayout;
    public ImageView startButton;
    public TextView winView;
    public TextView useView;
    public TextView chancesView;

    /**
     * Drawable ids a reel cell can show: the first "icons" entries of iconResources, then the free
     * and card icons; with icons=5 it holds 7 ids.
     */
    public ArrayList<Integer> iconIds;
    /**
     * Ten entries, so the server's "icons" count must be at most ten for the fill loop in
     * onProfile to stay in range.
     */
    public final int[] iconResources = new int[]{
            R.drawable.slot_icon_0,
            R.drawable.slot_icon_1,
            R.drawable.slot_icon_2,
            R.drawable.slot_icon_3,
            R.drawable.slot_icon_4,
            R.drawable.slot_icon_5,
            R.drawable.slot_icon_6,
            R.drawable.slot_icon_7,
            R.drawable.slot_icon_8,
            R.drawable.slot_icon_9
    };

    /**
     * cols, rows, cost, maxWin, speed, remain and freeCount are parsed from the server reply in
     * onProfile and stay zero until that reply arrives.
     */
    public int cols;
    public int rows;
    public int cost;
    public int maxWin;
    public int freeSpins;
    public int speed;
    public int remain;
    public int currentPage = 1;
    public int freeCount;
    public boolean soundEnabled = true;
    public ScaleAnimation startAnimation;
    public String domain;
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setNavigationBarColor exists only from Lollipop on, so the window styling is skipped on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.BLACK);
        }
        // Created before loadSlotConfig runs, because that method calls isShowing on it first.
        loadingDialog = UiUtils.createLoadingDialog(this);
        setContentView(R.layout.game_slot);
        holderLayout = findViewById(R.id.game_slot_holder);
        startButton = findViewById(R.id.game_slot_start);
        balanceView = findViewById(R.id.game_slot_balView);
        winView = findViewById(R.id.game_slot_win);
        useView = findViewById(R.id.game_slot_use);
        chancesView = findViewById(R.id.game_slot_chances);
        findViewById(R.id.game_slot_back).setOnClickListener(new SlotBackClickListener(this));
        // Scales from 85% to full size about the button's centre with a bounce, over 500 ms;
        // fillAfter keeps the final full-size frame.
        startAnimation = new ScaleAnimation(0.85f, 1f, 0.85f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        startAnimation.setInterpolator(new BounceInterpolator());
        startAnimation.setDuration(500);
        startAnimation.setFillAfter(true);
        loadSlotConfig();
        // registerForActivityResult must be called before the activity is started, which
        // registering in onCreate satisfies.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SlotResultCallback(this));
    }

    /**
     * Shows the loading dialog unless it is already up, builds the URL from the domain string and
     * a table entry, and sends it with the device token; RegistrationHandler passes the outcome to
     * the listener's onProfile or onFailure.
     */
    public final void loadSlotConfig() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // This local shadows the domain field, which this method leaves unset.
        String domain = getString(R.string.domain_name);
        String domainUrl = domain + StatsReporter.stringTable[27];
        ResultListenerAdapter listener = new ResultListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProfile(HashMap<String, String> response) {
                balanceView.setText(response.get("balance"));
                winView.setText(response.get("max"));
                useView.setText(response.get("cost"));
                chancesView.setText(getString(R.string.available_chances) + " " + response.get("remain"));
                // Home.balance is static, so other screens and onResume read the value stored
                // here.
                Home.balance = response.get("balance");
                // Integer.parseInt throws NumberFormatException on a missing (null) or non-numeric
                // value, so the reply must carry every one of these keys as an integer.
                cost = Integer.parseInt(response.get("cost"));
                rows = Integer.parseInt(response.get("rows"));
                cols = Integer.parseInt(response.get("cols"));
                speed = Integer.parseInt(response.get("speed"));
                maxWin = Integer.parseInt(response.get("max"));
                remain = Integer.parseInt(response.get("remain"));
                freeCount = Integer.parseInt(response.get("free"));
                iconIds = new ArrayList<>();
                // "icons" is re-parsed on each pass; with icons=3 this adds iconResources[0], [1]
                // and [2].
                for (int i = 0; i < Integer.parseInt(response.get("icons")); i++)
                    iconIds.add(iconResources[i]);
                // The free and card icons are always appended after the regular ones, so they take
                // the last two indexes.
                iconIds.add(R.drawable.icon_free);
                iconIds.add(R.drawable.icon_card);
                slotView = new WinFlipper(Slot.this);
                slotView.setWinItemAnimation(R.drawable.anim_border);
                // Array order sets the roles: anticipate for items coming in, linear for items
                // going out, linear-out-slow-in for alpha.
                Interpolator[] interpolators = {new AnticipateInterpolator(), new LinearInterpolator(), new LinearOutSlowInInterpolator()};
                int columnCount = cols;
                slotView.inInterpolator = interpolators[0];
                slotView.outInterpolator = interpolators[1];
                slotView.alphaInterpolator = interpolators[2];
                slotView.listener = new SlotListener(Slot.this);
                slotView.itemIndexMap = new SparseIntArray();
                slotView.itemCount = columnCount;
                // Weight sum equals the column count and each flipper has weight 1, so with cols=3
                // each column gets a third of the width.
                holderLayout.setWeightSum(columnCount);
                slotView.winAlphas = new int[columnCount];
                slotView.pendingRunnables = new ArrayList<>();
                // One LayoutParams object is shared by every flipper, which works because all of
                // them use the same width, height and weight.
                LinearLayout.LayoutParams flipperParams = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT);
                for (int i = 0; i < columnCount; i++) {
                    ViewFlipper flipper = new ViewFlipper(Slot.this);
                    flipperParams.weight = 1;
                    flipper.setLayoutParams(flipperParams);
                    slotView.flippers.add(flipper);
                    holderLayout.addView(flipper);
                    // One FlipperColumn per column index, kept in pendingRunnables in the same
                    // order as flippers.
                    slotView.pendingRunnables.add(new FlipperColumn(slotView, i));
                }
                // The listener's slot is this same activity, so pageSize below is rows and
                // winIndexes is iconIds.
                SlotListener slotListener = (SlotListener) slotView.listener;
                Slot activity = slotListener.slot;
                WinFlipper parent = activity.slotView;
                Context context = parent.context;
                String domain = activity.getString(R.string.domain_name);
                Slot activity1 = slotListener.slot;
                int pageSize = activity1.rows;
                ArrayList<Integer> winIndexes = activity1.iconIds;
                parent.itemViews = new SparseArray<>();
                parent.pendingText = domain;
                parent.winIndexes = winIndexes;
                parent.pageSize = pageSize;
                // nextInt(randomRange) picks uniformly from the whole icon list, the free and card
                // icons included.
                int randomRange = winIndexes.size();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0);
                itemParams.weight = 1;
                // Each column gets two pages of randomly chosen icons
                for (int i = 0; i < parent.itemCount; i++) {
                    for (int x = 0; x < 2; x++) {
                        LinearLayout flipItemLayout = new LinearLayout(context);
                        flipItemLayout.setLayoutParams(layoutParams);
                        flipItemLayout.setOrientation(LinearLayout.VERTICAL);
                        flipItemLayout.setWeightSum(parent.pageSize);
                        // Key offset of page x: page 0 starts at 0 and page 1 at
                        // itemCount*pageSize.
                        int x2 = parent.itemCount * parent.pageSize * x;
                        for (int j = 0; j < parent.pageSize; j++) {
                            ImageView imageView = new ImageView(context);
                            imageView.setLayoutParams(itemParams);
                            imageView.setPadding(15, 15, 15, 15);
                            int index = new Random().nextInt(randomRange);
                            imageView.setImageResource(parent.winIndexes.get(index));
                            flipItemLayout.addView(imageView);
                            // Keys run row by row across columns within each page; with cols=3 and
                            // rows=4, column 1 row 2 on page 1 is 3*2+1+12 = 19.
                            parent.itemViews.put((parent.itemCount * j) + i + x2, imageView);
                        }
                        parent.flippers.get(i).addView(flipItemLayout);
                    }
                }
                // The fallback blink, pulsing alpha between 20% and full every 500 ms and
                // reversing forever, is built only while winItemAnimation is still zero.
                if (parent.winItemAnimation == 0) {
                    parent.animation = new AlphaAnimation(0.2f, 1.0f);
                    parent.animation.setDuration(500);
                    parent.animation.setStartOffset(100);
                    parent.animation.setRepeatMode(Animation.REVERSE);
                    parent.animation.setRepeatCount(Animation.INFINITE);
                }

                startButton.setOnClickListener(new SlotSpinClickListener(Slot.this));

                findViewById(R.id.game_slot_plus).setOnClickListener(new SlotPlusClickListener(Slot.this));

                findViewById(R.id.game_slot_minus).setOnClickListener(new SlotMinusClickListener(Slot.this));

                findViewById(R.id.game_slot_offerwall).setOnClickListener(new SlotOffersClickListener(Slot.this));

                // Dismissed only after the reels and button listeners are in place.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int err, String reason) {
                loadingDialog.dismiss();
                // On -9 a retry dialog is shown; the returned dialog is stored so the next failure
                // passes it back in.
                if (err == -9) {
                    // this is the anonymous ResultListener, whose slot field gives SlotCallback
                    // the activity.
                    errorDialog = UiUtils.showRetryDialog(errorDialog, Slot.this, new SlotCallback(this));
                } else {
                    Toast.makeText(Slot.this, reason, Toast.LENGTH_LONG).show();
                }
            }
        };
        int debugFlag = StatsReporter.debugFlag;
        EncryptedPrefs.requestText(this, domainUrl, DeviceIdHelper.getToken(this),
                new RegistrationHandler(this, domain, listener));
    }

    /** The listener of loadSlotConfig's request; SlotCallback reaches the screen through slot. */
    public abstract class ResultListener extends ResultListenerAdapter {
        public final Slot slot = Slot.this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after teardown; the VM treats it only as a hint.
        Runtime.getRuntime().gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, before any reply, showing whatever Home.balance already
        // holds.
        balanceView.setText(Home.balance);
    }
}
