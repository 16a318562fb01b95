/*
 * Accept button handler for Tos. It shows the please_wait text, then on the first tap opens Home,
 * stores the tos flag and closes Tos.
 */
package app.home;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;
import com.syvatia.zed.Tos;

public final class TosAcceptListener implements View.OnClickListener {
    public final Tos tos;

    @Override
    public final void onClick(final View v) {
        tos.statusText.setText(tos.getString(R.string.please_wait));
        // The accepted flag turns repeat taps into no-ops, so Home starts once. TosCloseListener
        // also checks it before finishing.
        if (!tos.accepted) {
            tos.accepted = true;
            tos.startActivity(new Intent(tos, Home.class));
            // SplashDialogClickListener reads this tos key to skip Tos on later launches.
            PreferenceManager.getDefaultSharedPreferences(tos.getApplicationContext()).edit().putBoolean("tos", true).apply();
            tos.finish();
        }
    }

    public TosAcceptListener(Tos tos) {
        this.tos = tos;
    }
}
