package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Profile;

/**
 * Close button listener
 * it is used when user wants to close the profile window
 */
public final class ProfileCloseClickListener implements View.OnClickListener {

    public final Profile profile;

    public ProfileCloseClickListener(final Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(final View view) {
        // Finishes without setResult, unlike ProfileLogoutClickListener, which sets result 9.
        profile.finish();
    }
}
