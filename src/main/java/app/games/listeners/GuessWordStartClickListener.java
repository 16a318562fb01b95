/*
 * Starts a GuessWord request when a round is active and no request is busy; while busy the click
 * does nothing, and with no active round it shows a not_in_game toast.
 */
package app.games.listeners;

import android.view.View;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.games.GuessWord;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.JsonResponseHandler;
import app.api.StatsReporter;
import app.util.StringDecoder;

public final class GuessWordStartClickListener implements View.OnClickListener {
    private final GuessWord guessWord;

    public GuessWordStartClickListener(GuessWord guessWord) {
        this.guessWord = guessWord;
    }

    @Override
    public final void onClick(View v) {
        if (guessWord.inGame) {
            if (!guessWord.busy) {
                if (guessWord.loadingDialog != null && !guessWord.loadingDialog.isShowing()) {
                    guessWord.loadingDialog.show();
                }
                String domain_game = guessWord.getString(R.string.domain_name);
                GuessWordRequestCallback callback = new GuessWordRequestCallback(guessWord);
                // The request URL is the domain_name resource followed by entry 23 of
                // StatsReporter's string table; the device token is sent with it, and
                // JsonResponseHandler routes the reply to GuessWordRequestCallback.
                StringBuilder sb = StringDecoder.newBuilder(domain_game);
                sb.append(StatsReporter.stringTable[23]);
                EncryptedPrefs.requestText(guessWord, sb.toString(),
                        DeviceIdHelper.getToken(guessWord), new JsonResponseHandler(callback));
            }
        } else {
            Toast.makeText(guessWord, guessWord.getString(R.string.not_in_game), Toast.LENGTH_LONG).show();
        }
    }
}
