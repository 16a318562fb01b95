/*
 * Runs a spinning-wheel game screen that charges per spin from a shared balance. onCreate inflates
 * the layout, shows a loading dialog and looks up the views. onAttachedToWindow then builds the
 * WheelView, wires the listener objects and calls loadWheelData. That request's replies fill in
 * the balance, cost, free-spin count and wheel segments, and close the dialog. The public fields
 * hold the state shared with the listener classes, each of which is built around this Activity. So
 * onCreate must run before any of them.
 */
package com.syvatia.zed.games;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.PromoResponseHandler;
import app.api.EncryptedPrefs;
import app.api.WheelViewCallback;
import app.api.WheelView;
import app.api.ResultListenerAdapter;
import app.api.DeviceIdHelper;
import app.api.StatsReporter;

import app.games.listeners.WheelConfirmListener;
import app.games.listeners.WheelSpinListener;
import app.games.listeners.WheelCloseListener;
import app.games.listeners.WheelDecrementListener;
import app.games.listeners.WheelIncrementListener;
import app.games.listeners.WheelBackListener;
import app.games.listeners.WheelActivityResultListener;
import app.games.listeners.WheelOffersClickListener;
import app.games.listeners.WheelDismissClickListener;

import app.util.StringDecoder;
import app.ui.UiUtils;

/**
 * Every field is public, and each listener is given this Activity in its constructor, so these
 * fields are the shared game state.
 */
public class Wheel extends AppCompatActivity {


    public View startButton;
    public WheelView wheelView;
    public LinearLayout circleHolder;

    public String label;
    public Animation animation;
    public Dialog quitDialog;
    public Dialog loadingDialog;
    public TextView balanceView;
    public TextView multiplyView;

    public Dialog offersDialog;
    public TextView requireView;
    public Dialog confirmDialog;

    /**
     * Stays 10 until onProfile replaces it with the parsed "cost" value from the server.
     */
    public int cost = 10;
    public ActivityResultLauncher<Intent> launcher;
    public int played;
    /**
     * Set from the profile's "free" value; while above zero the require view shows "0" instead of
     * the cost.
     */
    public int freeSpins;
    /**
     * Starts at 1, matching the "1X" text that onAttachedToWindow writes.
     */
    public int multiplier = 1;

    // Spins cost nothing up to this multiplier; each step above it costs cost (unitCost).
    public int baseMultiplier = 1;
    public TextView remainingText;
    public int spinLimit;
    public int totalSpins;
    // The card won by the last spin (WheelAnimatorListener), opened from its win screen.
    public String card;
    public Dialog statusDialog;

    /** What WheelAnimatorListener reaches the screen through at the end of a spin. */
    public static class SpinHandler {
        public final Wheel wheel;

        public SpinHandler(Wheel wheel) {
            this.wheel = wheel;
        }
    }

    /** The wheel view's failure callback (WheelSpinListener, WheelResponseHandler): no spin was charged. */
    public static class WheelCallback implements WheelViewCallback {
        public final Wheel wheel;

        public WheelCallback(Wheel wheel) {
            this.wheel = wheel;
        }

        /**
         * Puts the balance text back to the cached Home.balance and shows the server message as a
         * long toast.
         */
        public void onFailure(int code, String message) {
            wheel.balanceView.setText(Home.balance);
            Toast.makeText(wheel, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The screen whose load request WheelConfirmListener retries (loadWheelData's -9 retry dialog).
     */
    public static class SpinRequestListener {
        public final Wheel wheel;

        public SpinRequestListener(Wheel wheel) {
            this.wheel = wheel;
        }
    }

    /**
     * Shows the loading dialog only if hidden, so a retry does not stack a second one. It then
     * posts the request through EncryptedPrefs.requestText, with PromoResponseHandler passing
     * replies to the listener below. onList and onFailure close the dialog; onProfile does not.
     */
    public final void loadWheelData() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String domain = getString(R.string.domain_name);
        ResultListenerAdapter resultListener = new ResultListenerAdapter() {
            @Override
            public void onProfile(HashMap<String, String> map) {
                // Integer.parseInt below throws NumberFormatException if "cost", "free" or
                // "played" is missing or not numeric.
                String bal=map.get("balance");
                Wheel.this.balanceView.setText(bal);
                // Caching the balance in Home.balance keeps onResume and WheelCallback restoring
                // the same value.
                Home.balance =bal;
                String costText = map.get("cost");
                Wheel.this.cost = Integer.parseInt(costText);
                Wheel.this.freeSpins = Integer.parseInt(map.get("free"));
                Wheel.this.played = Integer.parseInt(map.get("played"));
                // For example, free "2" shows 0 required, while free "0" with cost "10" shows 10.
                if (Wheel.this.freeSpins > 0) {
                    Wheel.this.requireView.setText("0");
                } else {
                    Wheel.this.requireView.setText(costText);
                }
            }

            @Override
            public void onFailure(int i, String str) {
                Wheel.this.loadingDialog.dismiss();
                // Code -9 opens the retry dialog, which reloads the wheel, instead of a toast.
                // The loading dialog is already dismissed above.
                if (i == -9) {
                    Wheel wheel = Wheel.this;
                    wheel.confirmDialog = UiUtils.createConfirmDialog(wheel.confirmDialog, Wheel.this, new WheelConfirmListener(new SpinRequestListener(wheel)));
                    return;
                }
                Toast.makeText(Wheel.this, str, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onList(ArrayList<HashMap<String, String>> data) {
                WheelView wheel = Wheel.this.wheelView;
                String domainName = Wheel.this.getString(R.string.domain_name);
                int state = StatsReporter.debugFlag;
                // An empty list leaves the wheel as it was, but the dialog is still dismissed
                // below.
                if (data.size() != 0) {
                    wheel.domain = domainName;
                    wheel.items = data;
                    int i = 0;
                    // The first entry may carry the wheel colour instead of a segment.
                    String color = data.get(0).get(PromoResponseHandler.strings[0xD]);
                    if (color != null) {
                        wheel.wheelColor = Color.parseColor(color);
                        // items is the same list object as data, so removing the colour entry
                        // shrinks data too, and only segments remain.
                        wheel.items.remove(0);
                    }
                    if (wheel.items.size() != 0) {
                        wheel.labels = new ArrayList<>();
                        while (i < wheel.items.size()) {
                            wheel.labels.add(wheel.items.get(i).get(PromoResponseHandler.strings[0xA]));
                            i++;
                            if (state != 0) {
                                break;
                            }
                        }
                        // sectorCount is assigned inside the expression. With 8 items, 180/8 =
                        // 22.5 and the rotation is 247.5 degrees; with 1 item it is 90.
                        wheel.setRotation(270.0f - 180.0f / (wheel.sectorCount = wheel.items.size()));
                        wheel.invalidate();
                    }
                }
                Wheel.this.loadingDialog.dismiss();
            }
        };
        int state = StatsReporter.debugFlag;
        // The request address is the decoded domain with a fixed table entry appended. The device
        // token from DeviceIdHelper goes with it.
        String colon=StringDecoder.decode(domain).append(StatsReporter.stringTable[6]).toString();
        String bttncnt=DeviceIdHelper.getToken(this);
        EncryptedPrefs.requestText(this, colon, bttncnt, new PromoResponseHandler(resultListener, this, domain));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.balanceView.setText(Home.balance);
        this.multiplyView.setText("1X");
        // The button press effect shrinks to 90% around its centre over 80 ms, then reverses once,
        // for a 160 ms pulse.
        this.animation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.animation.setRepeatCount(1);
        this.animation.setRepeatMode(Animation.REVERSE);
        this.animation.setDuration(80);
        // Created here, not in onCreate, and added to circleHolder, which onCreate has already
        // looked up.
        this.wheelView = new WheelView(this);
        this.wheelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.wheelView.textColor = Color.WHITE;
        this.wheelView.lineWidth = 2;
        this.wheelView.lineColor = Color.DKGRAY;
        this.wheelView.textSize = 10;
        this.wheelView.invalidate();
        this.wheelView.setBackgroundImage(ContextCompat.getDrawable(this, R.drawable.wheel_new_dots));
        this.circleHolder.addView(this.wheelView);
        // Failure callback and spin-end handler; onDestroy clears both.
        this.wheelView.setListener(new WheelCallback(this));
        this.wheelView.spinListener = new SpinHandler(this);
        this.startButton.setOnClickListener(new WheelSpinListener(this));
        findViewById(R.id.game_wheel_back).setOnClickListener(new WheelBackListener(this));
        findViewById(R.id.game_wheel_offer).setOnClickListener(new WheelOffersClickListener(this));
        findViewById(R.id.game_wheel_minusView).setOnClickListener(new WheelDecrementListener(this));
        findViewById(R.id.game_wheel_plusView).setOnClickListener(new WheelIncrementListener(this));
        // Called only after wheelView exists, because onList writes segments straight into it.
        loadWheelData();
    }

    @Override
    public void onBackPressed() {
        // While a spin runs, back asks for confirmation instead of leaving. The quit dialog is
        // built once on first use and reused after that.
        if (this.wheelView.spinning) {
            if (this.quitDialog == null) {
                this.quitDialog = UiUtils.createLayoutDialog(this, R.layout.dialog_quit, 0.8f);
                Dialog dialog = this.quitDialog;
                int i = R.id.dialog_quit_no;
                dialog.findViewById(i).setOnClickListener(new WheelDismissClickListener(this));
                this.quitDialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new WheelCloseListener(this));
            }
            this.quitDialog.show();
            return;
        }
        // When no spin is running, back goes through the dispatcher's normal handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onDestroy() {
        // wheelView is still null if the Activity is destroyed before being attached to a window.
        if (this.wheelView == null) { super.onDestroy(); return; }
        // Clearing these stops a spin that ends after destruction from calling back into this
        // Activity.
        this.wheelView.callback = null;
        this.wheelView.spinListener = null;
        ViewPropertyAnimator viewPropertyAnimator = this.wheelView.animator;
        if (viewPropertyAnimator != null) {
            // The listener is removed before cancel, because cancelling a ViewPropertyAnimator
            // notifies its listener.
            viewPropertyAnimator.setListener(null);
            this.wheelView.animator.cancel();
        }
        this.wheelView.clearAnimation();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window transition and bar-colour calls exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // FEATURE_CONTENT_TRANSITIONS must be requested before setContentView.
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the bar colours below have no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.violet_2));
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.violet_3));
        }
        setContentView(R.layout.game_wheel);
        // This dialog stays up from creation until loadWheelData gets its first list or failure
        // reply.
        this.loadingDialog = UiUtils.createLoadingDialog(this);
        this.loadingDialog.show();
        this.circleHolder = findViewById(R.id.game_wheel_circleHolder);
        this.startButton = findViewById(R.id.game_wheel_start);
        this.balanceView = findViewById(R.id.game_wheel_balView);
        this.multiplyView = findViewById(R.id.game_wheel_multiplyView);
        this.requireView = findViewById(R.id.game_wheel_requireView);
        this.remainingText = findViewById(R.id.game_wheel_remainingView);
        // registerForActivityResult must be called before the Activity is started, which is why it
        // is here in onCreate.
        this.launcher= registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WheelActivityResultListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Picks up any change to Home.balance made while this screen was in the background.
        this.balanceView.setText(Home.balance);
    }
}
