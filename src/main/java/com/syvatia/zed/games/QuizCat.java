/*
 * Starts the quiz through a popup. onCreate registers the result callback and launches
 * PopupPreQuiz. The callback opens Quiz only for result code 8 and finishes this activity whatever
 * the result.
 */
package com.syvatia.zed.games;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.helper.PopupPreQuiz;

/**
 * Entry of the quiz: shows the pre-quiz popup; its "go" (result 8) opens the quiz, anything else
 * goes back.
 */
public class QuizCat extends AppCompatActivity {
    public ActivityResultLauncher<Intent> popupLauncher;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered on every creation, so a result delivered after the activity is recreated
        // still reaches a callback.
        popupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == 8) {
                    startActivity(new Intent(QuizCat.this, Quiz.class));
                }
                finish();
            }
        });
        // Launched only on first creation. After a recreation the popup is already open, and its
        // result comes to the callback above.
        if (bundle == null) {
            popupLauncher.launch(new Intent(this, PopupPreQuiz.class));
        }
    }
}
