/*
 * Robolectric tests of the quiz screen and its category screen. withQuestion opens a Quiz and
 * feeds its QuizListener a question, which fills the question text and one view per option. The
 * tests click options, hint, skip and back, and pass replies to SubmitRequestListener and
 * QuizResultHolder by hand to check verdicts and dialogs. Steps that send a request are wrapped in
 * stopsAtTable, so each test checks what the screen did up to that point. The last test covers
 * QuizCat, which starts PopupPreQuiz for a result and opens the quiz only on one result code.
 */
package com.syvatia.zed.games;

import static com.syvatia.zed.games.GuessWordTest.map;
import static com.syvatia.zed.Screens.open;
import static com.syvatia.zed.Screens.stopsAtTable;
import static com.syvatia.zed.games.GuessWordTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvatia.zed.R;
import com.syvatia.zed.helper.PopupPreQuiz;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.games.listeners.QuizResultHolder;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    static Quiz withQuestion() {
        Quiz quiz = open(Quiz.class, null);
        // GuessWordTest.map builds the map from the option texts Red and Blue, and the q key adds
        // the question text.
        HashMap<String, String> question = map("Red", "Blue");
        question.put("q", "Colour of the sky?");
        quiz.new QuizListener().onProfile(question);
        return quiz;
    }

    @Test
    public void hintAndSkipNeedAQuestion() {
        Quiz quiz = open(Quiz.class, null);
        // With no question loaded, hint and skip only show the not_in_question toast.
        quiz.findViewById(R.id.game_quiz_hint).performClick();
        assertEquals(quiz.getString(R.string.not_in_question), ShadowToast.getTextOfLatestToast());
        // The toast is reset so the next check reads the skip's toast, not the hint's.
        ShadowToast.reset();
        quiz.findViewById(R.id.game_quiz_skip).performClick();
        assertEquals(quiz.getString(R.string.not_in_question), ShadowToast.getTextOfLatestToast());

        Quiz asking = withQuestion();
        // With a question shown, hint goes on to a request, and the loading dialog is up when the
        // step stops.
        stopsAtTable(asking.findViewById(R.id.game_quiz_hint)::performClick);
        assertTrue(asking.loadingDialog.isShowing());
    }

    @Test
    public void aFailedQuestionLoadRetriesTheQuestion() {
        Quiz quiz = open(Quiz.class, null);
        // A failure reply opens quiz.dialog with a retry button.
        quiz.new QuizListener().onFailure(-9, "offline");
        // The retry is expected to throw a LinkageError. A stack trace naming Quiz.nextQuestion
        // shows that it reached the question request, and reaching fail means nothing was sent.
        try {
            quiz.dialog.findViewById(R.id.dialog_retry_btn).performClick();
            fail("the retry sent nothing");
        } catch (LinkageError stopsAtTable) {
            assertTrue(Arrays.toString(stopsAtTable.getStackTrace()).contains("Quiz.nextQuestion"));
        }
    }

    @Test
    public void anOptionAnswersAndShowsTheVerdictOnIt() {
        Quiz quiz = withQuestion();
        assertEquals("Colour of the sky?", quiz.questionView.getText().toString());
        assertEquals(2, quiz.optionsView.getChildCount());
        assertTrue(quiz.inQuestion);

        View blue = quiz.optionsView.getChildAt(1);
        // Clicking option 1 answers the question: inQuestion and skipped are false afterwards and
        // the timer animation is cleared.
        stopsAtTable(blue::performClick);
        assertFalse(quiz.inQuestion);
        assertFalse(quiz.skipped);
        assertNull(quiz.timerView.getAnimation());

        // A failure reply with code 2 gives the chosen option the quiz_wrong background, and a
        // further click on it moves on.
        new Quiz.SubmitRequestListener(quiz).onFailure(2, "Wrong");
        assertEquals(R.drawable.quiz_wrong, shadowOf(blue.getBackground()).getCreatedFromResId());
        stopsAtTable(blue::performClick); // the next question
    }

    @Test
    public void aSkipShowsTheAnswerInADialog() {
        Quiz quiz = withQuestion();
        stopsAtTable(quiz.findViewById(R.id.game_quiz_skip)::performClick);
        assertTrue(quiz.skipped);
        // With skipped set, the success text is shown in answerDialog.
        new Quiz.SubmitRequestListener(quiz).onSuccess("It was Blue");
        assertTrue(quiz.answerDialog.isShowing());
        assertEquals("It was Blue", text(quiz.answerDialog));
        // The dialog's yes button closes it and goes on to a request.
        stopsAtTable(quiz.answerDialog.findViewById(R.id.dialog_game_msg_yes)::performClick);
        assertFalse(quiz.answerDialog.isShowing());
    }

    @Test
    public void exitIsConfirmedAndTheResultClosesTheQuiz() {
        Quiz quiz = withQuestion();
        // Back during a question asks in exitDialog: no keeps the quiz, the system back key brings
        // up the same dialog, and yes finishes the quiz.
        quiz.findViewById(R.id.game_quiz_back).performClick();
        assertTrue(quiz.exitDialog.isShowing());
        quiz.exitDialog.findViewById(R.id.dialog_game_msg_no).performClick();
        assertFalse(quiz.exitDialog.isShowing());
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        quiz.exitDialog.findViewById(R.id.dialog_game_msg_yes).performClick();
        assertTrue(quiz.isFinishing());

        Quiz done = withQuestion();
        // QuizResultHolder's success text is shown in the latest dialog, and that dialog's yes
        // button finishes the quiz.
        new QuizResultHolder(done).onSuccess("3 of 5");
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("3 of 5", ((TextView) result.findViewById(R.id.dialog_game_msg_text)).getText().toString());
        result.findViewById(R.id.dialog_game_msg_yes).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void quizCatOpensTheQuizOnlyAfterThePopupSaysGo() {
        // QuizCat starts PopupPreQuiz for a result as soon as it is set up.
        QuizCat cat = Robolectric.setupActivity(QuizCat.class);
        Intent popup = shadowOf(cat).getNextStartedActivityForResult().intent;
        assertEquals(PopupPreQuiz.class.getName(), popup.getComponent().getClassName());
        // Result code 8 makes QuizCat start Quiz and finish itself.
        shadowOf(cat).receiveResult(popup, 8, null);
        assertEquals(Quiz.class.getName(), shadowOf(cat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cat.isFinishing());

        QuizCat back = Robolectric.setupActivity(QuizCat.class);
        // With result code 0, every intent recorded as started must be PopupPreQuiz, so Quiz is
        // never opened, and the screen still finishes.
        shadowOf(back).receiveResult(shadowOf(back).getNextStartedActivityForResult().intent, 0, null);
        for (Intent started; (started = shadowOf(back).getNextStartedActivity()) != null; ) {
            assertEquals(PopupPreQuiz.class.getName(), started.getComponent().getClassName());
        }
        assertTrue(back.isFinishing());
    }
}
