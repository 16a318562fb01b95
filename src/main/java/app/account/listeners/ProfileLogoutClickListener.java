/*
 * Closes the Profile screen with result code 9, the same code SettingsLogoutListener sets, so the
 * caller sees one code from either screen.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Profile;

/**
 * Back button listener
 * it sets result 9 and closes the profile window
 */
public final class ProfileLogoutClickListener implements View.OnClickListener {

    public final Profile activity;

    public ProfileLogoutClickListener(final Profile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // setResult must come before finish() for the caller to receive 9.
        activity.setResult(9);
        activity.finish();
    }
}
