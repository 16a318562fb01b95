/*
 * Click handler that opens Profile's edit dialog for a new name. Mode 2 makes
 * ProfileEditSubmitListener skip the URL checks.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Profile;

/**
 * Change Type listener
 * it is used when user wants to type name manually
 */
public final class ProfileEditNameClickListener implements View.OnClickListener {

    public final Profile profile;

    public ProfileEditNameClickListener(final Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(final View view) {
        // editMode must be set before showEditDialog so that the submit handler treats the input
        // as a name.
        profile.editMode = 2;
        // In mode 2, any non-empty entry goes straight to updateProfile.
        profile.showEditDialog();
    }
}
