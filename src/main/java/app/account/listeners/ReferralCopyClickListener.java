/*
 * On click, this copies the text shown in the owning Profile's referral link view to the system
 * clipboard and shows a short toast confirming the copy.
 */
package app.account.listeners;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Profile;

/**
 * Copy referral button listener
 * it is used when user wants to copy the referral link
 */
public final class ReferralCopyClickListener implements View.OnClickListener {

    public final Profile.ProfileCallback profileOwner;

    public ReferralCopyClickListener(final Profile.ProfileCallback profileOwner) {
        this.profileOwner = profileOwner;
    }

    @Override
    public void onClick(final View view) {
        // The Profile activity serves as the Context for the clipboard service and, below, for the
        // toast and its string.
        final ClipboardManager clipboard = (ClipboardManager) profileOwner.owner
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null; in that case the click does nothing, with no clipboard
        // change and no toast.
        if (clipboard != null) {
            // Put the referral link text on the clipboard
            final ClipData clip = ClipData.newPlainText(
                    "Referral Link",
                    profileOwner.owner.referralLinkText.getText());
            clipboard.setPrimaryClip(clip);
            final Activity owner = profileOwner.owner;
            Toast.makeText(owner, owner.getString(R.string.ref_link_copied),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
