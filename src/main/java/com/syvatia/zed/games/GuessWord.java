/*
 * Runs a timed word game against the server. Each word arrives as letters keyed "0".."n", and
 * startRound builds one empty slot and one tile per letter. Tile taps, and the letter button
 * through a server request, fill the slots left to right through GuessWordRevealRunnable. All
 * handlers share filledCount, busy and inGame: filledCount is the next slot, busy blocks input
 * while a move or request is pending, and inGame gates input and the back key. Every request goes
 * through request(), and each reply listener dismisses the loading dialog, then shows a result, a
 * toast or a retry dialog, or chains the next call.
 */
package com.syvatia.zed.games;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.JsonResponseHandler;
import app.api.JsonStatusHandler;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.games.listeners.GuessWordActionClickListener;
import app.games.listeners.GuessWordAgainClickListener;
import app.games.listeners.GuessWordAnimationRunnable;
import app.games.listeners.GuessWordAnswerListener;
import app.games.listeners.GuessWordBackClickListener;
import app.games.listeners.GuessWordCallback;
import app.games.listeners.GuessWordCloseClickListener;
import app.games.listeners.GuessWordConfirmListener;
import app.games.listeners.GuessWordCountDownTimer;
import app.games.listeners.GuessWordDismissClickListener;
import app.games.listeners.GuessWordDismissListener;
import app.games.listeners.GuessWordOffersCallback;
import app.games.listeners.GuessWordRefreshRunnable;
import app.games.listeners.GuessWordResetClickListener;
import app.games.listeners.GuessWordResetRunnable;
import app.games.listeners.GuessWordRetryListener;
import app.games.listeners.GuessWordRevealRunnable;
import app.games.listeners.GuessWordStartClickListener;
import app.games.listeners.GuessWordTileListener;
import app.ui.UiUtils;

/**
 * Word game: the letters of a word come shuffled as tiles; tapping a tile moves its letter to the
 * next empty slot, and a full row of slots is sent as the answer.
 */
public class GuessWord extends AppCompatActivity {
    // Time for one word, in ms (the timer bar counts it down).
    public static final int ROUND_TIME = 60000;

    /**
     * Index of the next empty slot. refresh() sets it back to 0 and each placed letter raises it
     * by one, so it equals the number of filled slots.
     */
    public int filledCount;
    /**
     * Keys must run without gaps from "0", because startRound reads keys 0 to size()-1;
     * EndRequestListener.onProfile keeps this by stopping at the first missing key.
     */
    public HashMap<String, String> letters = new HashMap<>();
    /**
     * slotViews and letterViews run in step: index i holds the i-th slot and the tile made from
     * letter i, and startRound rebuilds both together.
     */
    public ArrayList<TextView> slotViews = new ArrayList<>();
    public ArrayList<TextView> letterViews = new ArrayList<>();
    /**
     * Set while a tile move or letter request is pending, and by finishRound; tile taps and
     * handleAction do nothing while it is true.
     */
    public boolean busy;
    /**
     * True from startRound until a right answer; it gates tile taps, the letter button and whether
     * back opens the quit dialog.
     */
    public boolean inGame;
    public ProgressBar timerProgress;
    public View nextButton;
    public View answerView;
    public View hintButton;
    /**
     * Holds the pending hint pulse callback, so removeCallbacks must be called on this same view;
     * onCreate sets it to the hint button.
     */
    public View animatedView;
    public Animation animation;
    /** Pulses the hint button half-way through a round; one at a time. */
    public final Runnable hintPulse = new GuessWordAnimationRunnable(this);
    public CountDownTimer countDownTimer;
    public LinearLayout tilesView;
    public Dialog loadingDialog, confirmDialog, againDialog, resultDialog, timeUpDialog, exitDialog,
            dismissDialog, offersDialog, endDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game_guessword);
        loadingDialog = UiUtils.createLoadingDialog(this);
        timerProgress = findViewById(R.id.game_guessword_timer);
        // The bar's range equals the round length in ms, so a progress of 30000 fills half the
        // bar.
        timerProgress.setMax(ROUND_TIME);
        answerView = findViewById(R.id.game_guessword_slots);
        tilesView = findViewById(R.id.game_guessword_tiles);
        nextButton = findViewById(R.id.game_guessword_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        hintButton = findViewById(R.id.game_guessword_reveal);
        hintButton.setOnClickListener(new GuessWordStartClickListener(this));
        animatedView = hintButton;
        // Scales to 115% about the view's centre. With 300 ms per run, 3 repeats and REVERSE it
        // plays out, in, out, in, about 1200 ms in all.
        animation = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        findViewById(R.id.game_guessword_letter).setOnClickListener(new GuessWordActionClickListener(this));
        findViewById(R.id.game_guessword_back).setOnClickListener(new GuessWordBackClickListener(this));

        GuessWordListener listener = new GuessWordListener();
        // One listener object serves the result dialog's two buttons and the again dialog's
        // button.
        resultDialog = UiUtils.messageDialog(this, "", new GuessWordResetClickListener(listener), new GuessWordCloseClickListener(listener));
        againDialog = UiUtils.messageDialog(this, "", new GuessWordAgainClickListener(listener), null);
        timeUpDialog = UiUtils.messageDialog(this, getString(R.string.guessword_time_up), null, null);
        // exitDialog and dismissDialog are the same dialog object, so showing or dismissing one
        // acts on the other.
        exitDialog = dismissDialog = UiUtils.messageDialog(this, getString(R.string.games2_quit_desc),
                new GuessWordDismissClickListener(this), new GuessWordDismissListener(this));

        // The first word: if it cannot be had, the end dialog sends the player back.
        loadingDialog.show();
        // The first word uses EndRequestListener, while submitWord uses SubmitRequestListener,
        // whose failures keep the player on this screen.
        request(StatsReporter.stringTable[20], new JsonResponseHandler(new EndRequestListener(this)));
    }

    public final void request(String path, app.api.ResponseListener handler) {
        // The path is appended as is, so an answer or slot index must already be in the form the
        // server expects; nothing is encoded here.
        String url = getString(R.string.domain_name) + path;
        EncryptedPrefs.requestText(this, url, DeviceIdHelper.getToken(this), handler);
    }

    /** Lays out a new word from {@link #letters} (tiles) with as many empty slots, and starts the timer. */
    public final void startRound() {
        // The slot container must be a LinearLayout, or this cast throws.
        LinearLayout slots = (LinearLayout) answerView;
        // Both rows and both lists are emptied first, so a new word never keeps views from the
        // last one.
        slots.removeAllViews();
        tilesView.removeAllViews();
        slotViews.clear();
        letterViews.clear();
        // A 5-letter word has keys "0".."4", which gives five empty slots and five yellow tiles in
        // the same order.
        for (int i = 0; i < letters.size(); i++) {
            slotViews.add(addLetterView(slots, ""));
            TextView tile = addLetterView(tilesView, letters.get(String.valueOf(i)));
            tile.setBackgroundResource(R.drawable.button_3d_yellow);
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // busy is set before the move starts, so a quick double tap cannot fill two
                    // slots.
                    if (inGame && !busy) {
                        busy = true;
                        // The post-increment uses the slot before the tap and reserves it at once;
                        // with 2 slots filled, the tile goes to slot 2 and filledCount becomes 3.
                        new GuessWordRevealRunnable(GuessWord.this, tile, slotViews.get(filledCount++), tile.getText().toString()).run();
                    }
                }
            });
            letterViews.add(tile);
        }
        // Empties every slot, shows every tile and sets filledCount to 0 before input is enabled.
        refresh();
        inGame = true;
        answerView.setVisibility(View.VISIBLE);
        hintButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.GONE);
        // The previous word's timer is cancelled first, so two timers never drive the bar.
        if (countDownTimer != null) countDownTimer.cancel();
        // Ticks every 100 ms over the 60000 ms round.
        countDownTimer = new GuessWordCountDownTimer(this, ROUND_TIME, 100).start();
        // Removing first keeps a new word from inheriting the previous word's pending pulse.
        animatedView.removeCallbacks(hintPulse);
        animatedView.postDelayed(hintPulse, ROUND_TIME / 2);
    }

    private TextView addLetterView(LinearLayout parent, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(22);
        view.setGravity(android.view.Gravity.CENTER);
        // Width 0 with weight 1 splits the row evenly among the letters; the height and margins
        // are in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 120, 1);
        params.setMargins(4, 4, 4, 4);
        parent.addView(view, params);
        return view;
    }

    /** Puts every tile back and empties the slots, for another try at the same word. */
    public void refresh() {
        filledCount = 0;
        // Indexes letterViews with the slot index, so both lists must have the same length, as
        // startRound builds them.
        for (int i = 0; i < slotViews.size(); i++) {
            letterViews.get(i).setVisibility(View.VISIBLE);
            slotViews.get(i).setText("");
            slotViews.get(i).setBackgroundResource(R.drawable.rc_white_semitrans);
        }
        // Posted, so GuessWordResetRunnable runs on a later pass of the main loop, after these
        // view changes.
        answerView.post(new GuessWordResetRunnable(this));
    }

    /** Ends the round on the screen: no more input, no reveal. */
    public void finishRound() {
        // Setting busy blocks further tile taps and letter requests even while inGame is still
        // true.
        busy = true;
        // Removing the callback stops a pulse that has not started yet; clearAnimation stops one
        // that is running.
        animatedView.removeCallbacks(hintPulse);
        animatedView.clearAnimation();
        hintButton.setVisibility(View.GONE);
    }

    /** Next word. */
    public void reset() {
        nextButton.setVisibility(View.GONE);
        submitWord();
    }

    public void submitWord() {
        // Shown only if not already up, since a reply can chain straight into another request.
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // Uses the same path as the first word, but with the listener that keeps failures on this
        // screen.
        request(StatsReporter.stringTable[20], new JsonResponseHandler(new SubmitRequestListener(this)));
    }

    /** Sends the word in the slots. */
    public void checkAnswer(String answer) {
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // The listener keeps the answer, so a retry sends the same word again.
        request(StatsReporter.stringTable[21] + answer, new JsonStatusHandler(new AnswerRequestListener(this, answer)));
    }

    /** Collects the reward of a word guessed right. */
    public void submit() {
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // The reply goes to GuessWordListener, which shows the reward in the result dialog or the
        // refusal in the again dialog.
        request(StatsReporter.stringTable[22], new JsonStatusHandler(new GuessWordListener()));
    }

    /** The letter button: asks which letter belongs in the next empty slot. */
    public void handleAction() {
        // Does nothing once every slot is filled; with 4 slots and filledCount at 4, a tap is
        // ignored.
        if (inGame && !busy && filledCount < slotViews.size()) {
            busy = true;
            // filledCount is not raised here; TileRequestListener raises it only when a matching
            // tile is found.
            selectTile(slotViews.get(filledCount), filledCount);
        }
    }

    public void selectTile(TextView view, int index) {
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // The slot index is appended to the path as decimal text.
        request(StatsReporter.stringTable[24] + index, new JsonStatusHandler(new TileRequestListener(this, view, index)));
    }

    @Override
    public void onBackPressed() {
        // During a round, back opens the quit dialog instead of leaving.
        if (inGame) {
            exitDialog.show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the timer's ticks once the activity is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    /** Reply to {@link #submit()}: the reward message, or a refusal; both offer the next word. */
    public class GuessWordListener extends ResultListenerAdapter {
        /**
         * Gives GuessWordCallback and the retry dialog the activity.
         */
        public final GuessWord outer = GuessWord.this;

        @Override
        public void onSuccess(String message) {
            loadingDialog.dismiss();
            UiUtils.showMessageDialog(resultDialog, message);
        }

        @Override
        public void onFailure(int code, String message) {
            loadingDialog.dismiss();
            // On -9 the retry dialog is shown instead of the message; confirmDialog is passed in
            // and reassigned, so one retry dialog is reused.
            if (code == -9) {
                confirmDialog = UiUtils.showRetryDialog(confirmDialog, outer, new GuessWordCallback(this));
                return;
            }
            // Any other refusal shows the server's text in the again dialog.
            UiUtils.showMessageDialog(againDialog, message);
        }
    }

    /**
     * Reply to a word request: the word's letters under "0".."n". Out of plays: the offers dialog.
     * Any failure of the first word: the end dialog, whose button leaves the game.
     */
    public static class EndRequestListener extends ResultListenerAdapter {
        public final GuessWord guessWord;

        public EndRequestListener(GuessWord guessWord) {
            this.guessWord = guessWord;
        }

        @Override
        public void onProfile(HashMap<String, String> map) {
            guessWord.loadingDialog.dismiss();
            // A fresh map replaces the previous word's letters.
            guessWord.letters = new HashMap<>();
            // Copies "0", "1", and so on until the first missing key: {"0":"C","1":"A","2":"T"}
            // gives three letters, and a map without "0" gives an empty word.
            for (int i = 0; map.containsKey(String.valueOf(i)); i++) {
                guessWord.letters.put(String.valueOf(i), map.get(String.valueOf(i)));
            }
            guessWord.startRound();
        }

        @Override
        public void onEmpty() {
            guessWord.loadingDialog.dismiss();
            // Built once on the first empty reply and reused afterwards.
            if (guessWord.offersDialog == null) {
                guessWord.offersDialog = UiUtils.createOffersDialog(guessWord, new GuessWordOffersCallback(guessWord));
            }
            guessWord.offersDialog.show();
        }

        @Override
        public void onFailure(int code, String message) {
            guessWord.loadingDialog.dismiss();
            // Built once and made not cancelable, so the player must use its button.
            if (guessWord.endDialog == null) {
                guessWord.endDialog = UiUtils.messageDialog(guessWord, message, new GuessWordRetryListener(this), null);
                guessWord.endDialog.setCancelable(false);
            }
            // The message is passed again because the dialog may have been built for an earlier
            // failure.
            UiUtils.showMessageDialog(guessWord.endDialog, message);
        }
    }

    /** Reply to {@link GuessWord#submitWord()} (next word): as the first word, but -9 offers a retry. */
    public static class SubmitRequestListener extends EndRequestListener {

        public SubmitRequestListener(GuessWord guessWord) {
            super(guessWord);
        }

        @Override
        public void onFailure(int code, String message) {
            guessWord.loadingDialog.dismiss();
            if (code == -9) {
                guessWord.confirmDialog = UiUtils.showRetryDialog(guessWord.confirmDialog, guessWord, new GuessWordConfirmListener(this));
                return;
            }
            // Other failures show a toast and bring back the next button, so the player can ask
            // again.
            Toast.makeText(guessWord, message, Toast.LENGTH_LONG).show();
            guessWord.nextButton.setVisibility(View.VISIBLE);
        }
    }

    /** Reply to {@link GuessWord#checkAnswer(String)}: right ends the round and collects the reward; wrong empties the slots. */
    public static class AnswerRequestListener extends ResultListenerAdapter {
        public final GuessWord guessWord;
        public final String answer;

        public AnswerRequestListener(GuessWord guessWord, String answer) {
            this.guessWord = guessWord;
            this.answer = answer;
        }

        @Override
        public void onSuccess(String message) {
            // The clock stops before the round is marked over, so no tick acts on a finished
            // round.
            guessWord.countDownTimer.cancel();
            guessWord.inGame = false;
            guessWord.finishRound();
            guessWord.nextButton.setVisibility(View.VISIBLE);
            // The loading dialog stays up, because submit leaves it showing and GuessWordListener
            // dismisses it.
            guessWord.submit();
        }

        @Override
        public void onFailure(int code, String message) {
            guessWord.loadingDialog.dismiss();
            if (code == -9) {
                // The retry keeps the same answer, so the player does not need to rebuild the
                // word.
                guessWord.confirmDialog = UiUtils.showRetryDialog(guessWord.confirmDialog, guessWord, new GuessWordAnswerListener(this, answer));
                return;
            }
            Toast.makeText(guessWord, message, Toast.LENGTH_LONG).show();
            // GuessWordRefreshRunnable runs 500 ms later, not at once, so the word stays in the
            // slots for a moment.
            guessWord.answerView.postDelayed(new GuessWordRefreshRunnable(guessWord), 500);
        }
    }

    /** Reply to {@link GuessWord#selectTile(TextView, int)}: the letter of that slot; its tile moves there. */
    public static class TileRequestListener extends ResultListenerAdapter {
        public final GuessWord guessWord;
        public final TextView view;
        public final int index;

        public TileRequestListener(GuessWord guessWord, TextView view, int index) {
            this.guessWord = guessWord;
            this.view = view;
            this.index = index;
        }

        @Override
        public void onSuccess(String letter) {
            guessWord.loadingDialog.dismiss();
            // Takes the first visible tile with that letter; with two visible "L" tiles the left
            // one moves, and both carry the same letter.
            for (TextView tile : guessWord.letterViews) {
                if (tile.getVisibility() == View.VISIBLE && tile.getText().toString().equals(letter)) {
                    // Raised only here, so a reply with no matching tile leaves the slot index
                    // unchanged.
                    guessWord.filledCount++;
                    new GuessWordRevealRunnable(guessWord, tile, view, letter).run();
                    return;
                }
            }
            // No visible tile holds the letter, so nothing is placed and only the reset step runs.
            guessWord.answerView.post(new GuessWordResetRunnable(guessWord));
        }

        @Override
        public void onFailure(int code, String message) {
            guessWord.loadingDialog.dismiss();
            if (code == -9) {
                // The retry keeps view and index, so the same slot is asked for again.
                guessWord.confirmDialog = UiUtils.showRetryDialog(guessWord.confirmDialog, guessWord, new GuessWordTileListener(this, view, index));
                return;
            }
            Toast.makeText(guessWord, message, Toast.LENGTH_LONG).show();
            guessWord.answerView.post(new GuessWordResetRunnable(guessWord));
        }
    }
}
