/*
 * Runs a server-driven quiz in which every step is a request through the static request helper.
 * That helper shows one shared loading dialog and leaves closing it to the reply. nextQuestion's
 * reply either shows a question or, when none is left, calls finishQuiz, whose success fetches the
 * result. An option tap or a skip leads to submit, whose reply marks the chosen option.
 * selectedView, skipped and inQuestion carry the current question's state between the click
 * listeners and these replies.
 */
package com.syvatia.zed.games;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.JsonResponseHandler;
import app.api.JsonStatusHandler;
import app.api.ResponseListener;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.games.listeners.QuizBackListener;
import app.games.listeners.QuizBackgroundClickListener;
import app.games.listeners.QuizCallback;
import app.games.listeners.QuizCancelClickListener;
import app.games.listeners.QuizCloseClickListener;
import app.games.listeners.QuizCloseListener;
import app.games.listeners.QuizConfirmListener;
import app.games.listeners.QuizDialogCloseClickListener;
import app.games.listeners.QuizDismissClickListener;
import app.games.listeners.QuizHintClickListener;
import app.games.listeners.QuizHintListener;
import app.games.listeners.QuizResultHolder;
import app.games.listeners.QuizStartClickListener;
import app.games.listeners.QuizSubmitListener;
import app.ui.UiUtils;

/**
 * Quiz: one question at a time with its options; an option tap answers it, "skip" passes. When
 * the questions run out the quiz is finished and its result shown.
 */
public class Quiz extends AppCompatActivity {
    // Time shown by the timer bar for one question, in ms.
    public static final int QUESTION_TIME = 20000;

    /**
     * The tapped option of the current question; showQuestion clears it, and it stays null until
     * an option is tapped.
     */
    public View selectedView;
    public View timerView;
    /**
     * Not set in this class; submit and showAnswer read it, and true makes submit send option 0.
     */
    public boolean skipped;
    /**
     * True from showQuestion until submitAnswer or finishQuiz clears it.
     */
    public boolean inQuestion;
    public TextView questionView;
    public LinearLayout optionsView;
    /**
     * Every option's click is forwarded to this one listener after selectedView is set.
     */
    public QuizCancelClickListener answerListener;
    public Dialog loadingDialog, dialog, closeDialog, confirmDialog, exitDialog, answerDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game_quiz);
        loadingDialog = UiUtils.createLoadingDialog(this);
        questionView = findViewById(R.id.game_quiz_question);
        optionsView = findViewById(R.id.game_quiz_options);
        timerView = findViewById(R.id.game_quiz_timer);
        answerListener = new QuizCancelClickListener(this);
        findViewById(R.id.game_quiz_skip).setOnClickListener(new QuizStartClickListener(this));
        findViewById(R.id.game_quiz_hint).setOnClickListener(new QuizHintClickListener(this));
        findViewById(R.id.game_quiz_back).setOnClickListener(new QuizBackListener(this));
        findViewById(R.id.game_quiz_close).setOnClickListener(new QuizCloseClickListener(this));
        answerDialog = UiUtils.messageDialog(this, "", new QuizDismissClickListener(this), null);
        answerDialog.setCancelable(false);
        // Both fields hold the same dialog, so the back press and the close listeners show one
        // quit prompt.
        exitDialog = closeDialog = UiUtils.messageDialog(this, getString(R.string.games2_quit_desc),
                new QuizDialogCloseClickListener(this), new QuizCloseListener(this));
        // The first question is requested straight away.
        nextQuestion();
    }

    public static void request(Quiz quiz, String path, ResponseListener handler) {
        // Shown only if not already up, so chained requests such as finishQuiz followed by
        // showResult keep a single dialog instead of stacking them.
        if (!quiz.loadingDialog.isShowing()) quiz.loadingDialog.show();
        // The path is appended to the domain string as is; submit puts the option number at its
        // end.
        String url = quiz.getString(R.string.domain_name) + path;
        EncryptedPrefs.requestText(quiz, url, DeviceIdHelper.getToken(quiz), handler);
    }

    public void nextQuestion() {
        request(this, StatsReporter.stringTable[10], new JsonResponseHandler(new QuizListener()));
    }

    /** Shows a question: its text ("q", as Tournament reads it) and the options "0".."n" of the reply. */
    public final void showQuestion(HashMap<String, String> map) {
        questionView.setText(map.get("q"));
        optionsView.removeAllViews();
        // Options are read from the keys "0", "1" and so on, stopping at the first missing key, so
        // a reply with "0", "1" and "3" shows two options.
        for (int i = 0; map.containsKey(String.valueOf(i)); i++) {
            TextView option = new TextView(this);
            option.setText(map.get(String.valueOf(i)));
            option.setTextSize(18);
            option.setPadding(24, 24, 24, 24);
            option.setBackgroundResource(R.drawable.rc_white_semitrans);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedView = v;
                    answerListener.onClick(v);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 8, 0, 8);
            optionsView.addView(option, params);
        }
        // Reset after the options are built, so the new question starts unanswered and unskipped.
        selectedView = null;
        skipped = false;
        inQuestion = true;
        enableOptions(true);
        // Scales x from full to zero around the left edge, with y unchanged, so the bar shrinks
        // toward the left; 10 of the 20 seconds in, it is half width.
        Animation countdown = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        countdown.setDuration(QUESTION_TIME);
        // fillAfter keeps the bar at zero width when time runs out instead of letting it snap
        // back.
        countdown.setFillAfter(true);
        timerView.startAnimation(countdown);
    }

    public void enableOptions(boolean enabled) {
        for (int i = 0; i < optionsView.getChildCount(); i++) {
            optionsView.getChildAt(i).setEnabled(enabled);
        }
    }

    /** Leaves the question (answered or skipped) and sends it. */
    public void submitAnswer() {
        inQuestion = false;
        submit();
    }

    public void submit() {
        // 0 means no answer; otherwise the option's position is counted from 1, so the third
        // option (index 2) sends 3.
        int option = skipped || selectedView == null ? 0 : optionsView.indexOfChild(selectedView) + 1;
        request(this, StatsReporter.stringTable[11] + option, new JsonStatusHandler(new SubmitRequestListener(this)));
    }

    /** Shows the verdict: on the chosen option (tap it for the next question), else in the answer dialog. */
    public final void showAnswer(boolean right, String message) {
        loadingDialog.dismiss();
        // Without a chosen option there is nothing to colour, so the verdict goes to the
        // non-cancelable answer dialog.
        if (skipped || selectedView == null) {
            UiUtils.showMessageDialog(answerDialog, message);
            return;
        }
        selectedView.setBackgroundResource(right ? R.drawable.button_3d_green : R.drawable.quiz_wrong);
        // A disabled view delivers no clicks, so it is enabled before it gets the listener that
        // moves on.
        selectedView.setEnabled(true);
        selectedView.setOnClickListener(new QuizBackgroundClickListener(this));
    }

    public void requestHint() {
        showHint();
    }

    public void showHint() {
        request(this, StatsReporter.stringTable[12], new JsonStatusHandler(new HintRequestListener(this)));
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void finishQuiz() {
        inQuestion = false;
        request(this, StatsReporter.stringTable[13], new JsonStatusHandler(new FinishRequestListener(this)));
    }

    public static void showResult(Quiz quiz) {
        request(quiz, StatsReporter.stringTable[14], new JsonStatusHandler(new QuizResultHolder(quiz)));
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it only shows the quit prompt.
        exitDialog.show();
    }

    /** Reply to {@link #nextQuestion()}: a question, or none left (the quiz is finished). */
    public class QuizListener extends ResultListenerAdapter {
        public final Quiz outer = Quiz.this;

        @Override
        public void onProfile(HashMap<String, String> map) {
            loadingDialog.dismiss();
            showQuestion(map);
        }

        @Override
        public void onEmpty() {
            // The loading dialog stays up here, and finishQuiz's request sees it showing and keeps
            // it.
            finishQuiz();
        }

        @Override
        public void onFailure(int code, String message) {
            loadingDialog.dismiss();
            if (code == -9) {
                dialog = UiUtils.showRetryDialog(dialog, outer, new QuizCallback(this));
                return;
            }
            // Any other failure shows the message and then ends the activity, since there is no
            // question to show.
            showMessage(message);
            finish();
        }
    }

    /** Reply to {@link Quiz#finishQuiz()}: once the quiz is closed, its result is fetched. */
    public static class FinishRequestListener extends ResultListenerAdapter {
        public final Quiz quiz;

        public FinishRequestListener(Quiz quiz) {
            this.quiz = quiz;
        }

        @Override
        public void onSuccess(String message) {
            // loadingDialog is not dismissed here: showResult's request finds it still showing,
            // and QuizResultHolder handles that reply.
            Quiz.showResult(quiz);
        }

        @Override
        public void onFailure(int code, String message) {
            quiz.loadingDialog.dismiss();
            if (code == -9) {
                quiz.confirmDialog = UiUtils.showRetryDialog(quiz.confirmDialog, quiz, new QuizConfirmListener(this));
                return;
            }
            // Any other failure leaves the quiz open and only shows the message.
            quiz.showMessage(message);
        }
    }

    /** Reply to {@link Quiz#showHint()}: the hint text. */
    public static class HintRequestListener extends ResultListenerAdapter {
        public final Quiz quiz;

        public HintRequestListener(Quiz quiz) {
            this.quiz = quiz;
        }

        @Override
        public void onSuccess(String hint) {
            quiz.loadingDialog.dismiss();
            quiz.showMessage(hint);
        }

        @Override
        public void onFailure(int code, String message) {
            quiz.loadingDialog.dismiss();
            if (code == -9) {
                quiz.confirmDialog = UiUtils.showRetryDialog(quiz.confirmDialog, quiz, new QuizHintListener(this));
                return;
            }
            quiz.showMessage(message);
        }
    }

    /** Reply to {@link Quiz#submit()}: the answer was right (success) or wrong (failure), with a message. */
    public static class SubmitRequestListener extends ResultListenerAdapter {
        public final Quiz quiz;

        public SubmitRequestListener(Quiz quiz) {
            this.quiz = quiz;
        }

        @Override
        public void onSuccess(String message) {
            quiz.showAnswer(true, message);
        }

        @Override
        public void onFailure(int code, String message) {
            // Only -9 dismisses the loading dialog here; other codes go to showAnswer, which
            // dismisses it itself.
            if (code == -9) {
                quiz.loadingDialog.dismiss();
                quiz.confirmDialog = UiUtils.showRetryDialog(quiz.confirmDialog, quiz, new QuizSubmitListener(this));
                return;
            }
            // A failure with any other code counts as a wrong answer and carries the server's
            // message.
            quiz.showAnswer(false, message);
        }
    }
}
