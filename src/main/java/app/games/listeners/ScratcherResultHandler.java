/*
 * Handles results that come back to the Scratcher from screens it launched. Code 55 opens a
 * confetti screen announcing any free chances won, passing code 56 in its intent; code 56 sets the
 * Scratcher's result to 10. The activity finishes only when finishFlag is 1.
 */
package app.games.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.syvatia.zed.R;
import com.syvatia.zed.games.Scratcher;
import com.syvatia.zed.helper.Confetti;

public final class ScratcherResultHandler implements ActivityResultCallback<ActivityResult> {
    public final Scratcher scratcher;

    public ScratcherResultHandler(Scratcher scratcher) {
        this.scratcher = scratcher;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        if (resultCode == 55) {
            // Free chances are zeroed once the confetti screen is launched, so the win is
            // announced only once; the early return skips the finish check on this pass.
            if (scratcher.freeChances != 0) {
                Intent intent = new Intent(scratcher, Confetti.class);
                intent.putExtra("text", scratcher.getString(R.string.you_won) + " " + scratcher.freeChances + " free chances");
                intent.putExtra("icon", R.drawable.icon_free);
                intent.putExtra("code", 56);
                scratcher.confettiLauncher.launch(intent, null);
                scratcher.freeChances = 0;
                return;
            }

            if (scratcher.finishFlag == 1)
                scratcher.finish();
        } else if (resultCode == 56) {
            scratcher.setResult(10);
            if (scratcher.finishFlag == 1)
                scratcher.finish();
        }
    }
}
