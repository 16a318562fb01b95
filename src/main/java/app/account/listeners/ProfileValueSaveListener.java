/*
 * Saves the text of Profile's value input as an edit-mode-3 update. The Profile is reached as the
 * owner of a Profile.ProfileCallback.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Profile;

/**
 * Submit listener
 * it submits the text of the profile's input field in edit mode 3
 */
public final class ProfileValueSaveListener implements View.OnClickListener {

    public final Profile.ProfileCallback profileOwner;

    public ProfileValueSaveListener(final Profile.ProfileCallback profileOwner) {
        this.profileOwner = profileOwner;
    }

    @Override
    public void onClick(final View view) {
        final String newValue = profileOwner.owner.valueInput.getText().toString();
        // Empty input is ignored with no message, and editMode keeps its current value.
        if (!newValue.isEmpty()) {
            final Profile profile = profileOwner.owner;
            // Switch the profile to edit mode 3 before updating
            profile.editMode = 3;
            // Unlike modes 1 and 2, nothing changes a dialog or button label here; updateProfile
            // is called directly.
            profile.updateProfile(newValue);
        }
    }
}
