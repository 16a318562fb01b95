/*
 * Builds the lotto screen. It collects the pick slots from the picks layout and inflates one cell
 * per number, 1 to 49, into the board. Each cell's number and image go to a
 * LottoNumberClickListener, which also receives this activity and so shares its fields. The
 * history button opens LottoHistory.
 */
package com.syvatia.zed.games;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.zed.R;

import app.games.listeners.LottoNumberClickListener;

/** Lotto: tapping numbers of the board fills the row of picks, left to right. */
public class Lotto extends AppCompatActivity {
    public static final int NUMBERS = 49;

    /**
     * Shared with the LottoNumberClickListener instances, which each receive this activity.
     */
    public int filledCount;
    public TextView[] numberViews;
    public Animation clickAnim;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game_lotto);
        // Shrinks the view to 85% around its centre over 100 ms, then the REVERSE repeat grows it
        // back, 200 ms in all.
        clickAnim = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        clickAnim.setDuration(100);
        clickAnim.setRepeatCount(1);
        clickAnim.setRepeatMode(Animation.REVERSE);
        ViewGroup picks = findViewById(R.id.game_lotto_picks);
        // One slot per child of the picks layout, in layout order, so the layout decides how many
        // picks there are.
        numberViews = new TextView[picks.getChildCount()];
        for (int i = 0; i < numberViews.length; i++) {
            numberViews[i] = (TextView) picks.getChildAt(i);
        }
        ViewGroup board = findViewById(R.id.game_lotto_board);
        LayoutInflater inflater = getLayoutInflater();
        for (int n = 1; n <= NUMBERS; n++) {
            // attachToRoot is false: the cell takes the board's layout params but is attached by
            // addView below.
            View cell = inflater.inflate(R.layout.game_lotto_number, board, false);
            String number = String.valueOf(n);
            ((TextView) cell.findViewById(R.id.game_lotto_number_text)).setText(number);
            ImageView image = cell.findViewById(R.id.game_lotto_number_image);
            // Each cell gets its own listener, holding the number as text (e.g. "7") and that
            // cell's image view.
            cell.setOnClickListener(new LottoNumberClickListener(this, number, image));
            board.addView(cell);
        }
        findViewById(R.id.game_lotto_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Lotto.this, LottoHistory.class));
            }
        });
    }
}
