/*
 * Click handler that closes the lotto history screen by finishing the activity it was given,
 * whatever view was tapped.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.LottoHistory;

public final class CloseClickListener implements View.OnClickListener {
    public final LottoHistory activity;
    public CloseClickListener(LottoHistory activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
