/*
 * Handles Home's play button, using Home.state to decide between opening the Tournament screen and
 * sending the enrollment request that EnrollCallback answers.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;
import com.syvatia.zed.games.Tournament;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.StatsReporter;
import app.api.StatusResponseLogger;
import app.util.StringDecoder;

public final class HomePlayClickListener implements View.OnClickListener {
    public final Home home;
    public final String[] tournamentArgs;

    /**
     * state 0 sends the request and 2 opens Tournament; 1 (waiting) ignores clicks.
     */
    @Override
    public final void onClick(final View v) {
        int state = home.state;
        if (state == 2) {
            // requestCode 97 tells HomeResultCallback to read the returned result as a tournament
            // result, where code 10 hides the banner. tournamentArgs needs at least one element,
            // or the next line throws.
            home.requestCode = 97;
            home.resultLauncher.launch(new Intent(home, Tournament.class).putExtra("t", tournamentArgs[0]), null);
        } else if (state == 0) {
            // Setting state 1 before the request goes out turns later taps into no-ops, so one tap
            // sends one request.
            home.state = 1;
            home.enrollButton.setText(home.getString(R.string.please_wait));
            String domainName = home.getString(R.string.domain_name);
            EnrollCallback callback = new EnrollCallback(home);
            // The URL is the domain_name resource with a path from StatsReporter's string table
            // appended. The request carries the DeviceIdHelper token, and the response reaches
            // EnrollCallback through StatusResponseLogger.
            EncryptedPrefs.requestText(home, StringDecoder.builder(domainName).append(StatsReporter.stringTable[14]).toString(),
                    DeviceIdHelper.getToken(home), new StatusResponseLogger(callback));
        }
    }

    public HomePlayClickListener(Home home, String[] tournamentArgs) {
        this.home = home;
        this.tournamentArgs = tournamentArgs;
    }
}
