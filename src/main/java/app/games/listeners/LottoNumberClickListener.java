/*
 * Click handler for one lotto number button: each tap writes its number into the next empty slot
 * of the Lotto's number views and plays the click animation on the button and its image.
 */
package app.games.listeners;

import android.view.View;
import android.widget.ImageView;

import com.syvatia.zed.games.Lotto;

public final class LottoNumberClickListener implements View.OnClickListener {
    public final Lotto lotto;
    public LottoNumberClickListener(Lotto lotto, String finalCurrent, ImageView imageView) {
        this.lotto = lotto;
        this.number = finalCurrent;
        this.image = imageView;
    }
    public final String number;
    public final ImageView image;
    @Override
    public final void onClick(View view) {
        // filledCount is the next free slot, so with 6 number views a seventh tap finds
        // filledCount 6, does nothing, and the index stays in range.
        if (lotto.filledCount < lotto.numberViews.length) {
            lotto.numberViews[lotto.filledCount].setText(number);
            ++lotto.filledCount;
            view.startAnimation(lotto.clickAnim);
            image.startAnimation(lotto.clickAnim);
        }
    }
}
