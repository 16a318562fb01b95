package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.GuessWord$EndRequestListener;

/**
 * Closes the end dialog first, then sends a back press to the outer GuessWord activity.
 */
public final class GuessWordRetryListener implements View.OnClickListener {
    public final GuessWord$EndRequestListener owner;

    @Override
    public final void onClick(View view) {
        GuessWord$EndRequestListener outer = this.owner;
        outer.this$0.endDialog.dismiss();
        outer.this$0.onBackPressed();
    }

    public GuessWordRetryListener(GuessWord$EndRequestListener owner2) {
        this.owner = owner2;
    }
}
