/*
 * When an action completes, this refreshes the owning Profile screen and then dismisses its
 * loading dialog, which it reaches through the ProfileCallback given at construction.
 */
package app.account.listeners;

import com.syvatia.zed.account.Profile;

import app.listeners.ActionCallback;

public final class ProfileFinishCallback implements ActionCallback {

    public final Profile.ProfileCallback profileOwner;

    public ProfileFinishCallback(final Profile.ProfileCallback profileOwner) {
        this.profileOwner = profileOwner;
    }

    @Override
    public void onDone() {
        // Reload the profile and hide the dialog
        profileOwner.owner.reloadProfile();
        profileOwner.owner.loadingDialog.dismiss();
    }
}
