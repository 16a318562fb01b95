/*
 * Click handler that opens Profile's edit dialog for an avatar image URL. It tags the edit as mode
 * 1 for ProfileEditSubmitListener.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Profile;

/**
 * Change Type listener
 * it is used when user wants to type image url
 */
public final class ProfileEditAvatarClickListener implements View.OnClickListener {

    public final Profile profile;

    public ProfileEditAvatarClickListener(final Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(final View view) {
        // editMode must be set before showEditDialog so that the submit handler treats the input
        // as an image URL.
        profile.editMode = 1;
        // Both edit buttons share the same dialog, and only editMode tells them apart.
        profile.showEditDialog();
    }
}
