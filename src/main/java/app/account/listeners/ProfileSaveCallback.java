/*
 * When an action completes, this hands the value captured at construction to the owning Profile's
 * updateProfile, then dismisses its loading dialog.
 */
package app.account.listeners;

import com.syvatia.zed.account.Profile;

import app.listeners.ActionCallback;

public final class ProfileSaveCallback implements ActionCallback {

    public final Profile.UpdateCallback profileOwner;
    /**
     * Held unchanged from construction and passed on as is when onDone runs.
     */
    public final String newValue;

    public ProfileSaveCallback(final Profile.UpdateCallback profileOwner, final String newValue) {
        this.profileOwner = profileOwner;
        this.newValue = newValue;
    }

    @Override
    public void onDone() {
        // Update the profile with the new value
        profileOwner.owner.updateProfile(newValue);
        profileOwner.owner.loadingDialog.dismiss();
    }
}
