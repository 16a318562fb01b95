/*
 * Shows the pre-quiz card and hands this activity to three listeners, one each for the close view,
 * the background and the go button. Those listeners, not this class, set the result and finish.
 */
package com.syvatia.zed.helper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import app.listeners.PopupPreQuizCloseListener;
import app.listeners.PopupPreQuizDismissListener;
import app.listeners.PopupPreQuizResultListener;

/**
 * Pre-quiz prompt: "go" answers result 8; close and a tap outside the card finish with no result.
 */
public class PopupPreQuiz extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_prequiz);
        findViewById(R.id.popup_prequiz_close).setOnClickListener(new PopupPreQuizCloseListener(this));
        findViewById(R.id.popup_prequiz_bg).setOnClickListener(new PopupPreQuizDismissListener(this));
        findViewById(R.id.popup_prequiz_go).setOnClickListener(new PopupPreQuizResultListener(this));
    }
}
