/*
 * Reply to the scratch request on the Scratcher screen: both paths clear busy and the spinner, so
 * the screen accepts input again.
 */
package app.games.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.games.Scratcher;
import com.syvatia.zed.helper.Confetti;

import java.util.HashMap;

import app.api.ResultListenerAdapter;

/**
 * Reply to "yes, scratch": the card is used (result 8) and the win screen shows the amount ("0");
 * free chances ("1") follow on it (ScratcherResultHandler).
 */
public class ScratchCallback extends ResultListenerAdapter {
    public final Scratcher scratcher;

    public ScratchCallback(Scratcher scratcher) {
        this.scratcher = scratcher;
    }

    @Override
    public void onProfile(HashMap<String, String> map) {
        scratcher.busy = false;
        scratcher.loadingDialog.dismiss();
        scratcher.setResult(8);
        // Integer.parseInt throws NumberFormatException when "1" is missing or not a number,
        // before the win screen opens.
        scratcher.freeChances = Integer.parseInt(map.get("1"));
        Intent intent = new Intent(scratcher, Confetti.class);
        intent.putExtra("text", scratcher.getString(R.string.you_won) + " " + map.get("0"));
        intent.putExtra("icon", R.drawable.icon_coin);
        // Code 55 goes to the win screen, launched through confettiLauncher so its result reaches
        // that launcher's callback.
        intent.putExtra("code", 55);
        scratcher.confettiLauncher.launch(intent, null);
    }

    @Override
    public void onFailure(int code, String message) {
        scratcher.busy = false;
        scratcher.loadingDialog.dismiss();
        Toast.makeText(scratcher, message, Toast.LENGTH_LONG).show();
    }
}
