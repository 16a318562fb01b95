/*
 * Copies the referral link to the clipboard and confirms with a long toast, but only after Refs
 * has a non-null referralLink; before that, clicks do nothing.
 */
package app.account.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Refs;

public final class CopyReferralLinkClick implements View.OnClickListener {

	public final Refs refs;

	public CopyReferralLinkClick(Refs refs) {
		this.refs = refs;
	}

	@Override
	public final void onClick(View view) {
		if (refs.referralLink != null) {
			ClipboardManager clipboard = (ClipboardManager) refs.getSystemService(Context.CLIPBOARD_SERVICE);
			// The copied text is what linkText currently displays, not referralLink itself;
			// referralLink only decides whether the copy happens.
			ClipData clip = ClipData.newPlainText("ReferralLink", refs.linkText.getText().toString());
			clipboard.setPrimaryClip(clip);
			Toast.makeText(refs, refs.getString(R.string.ref_link_copied), Toast.LENGTH_LONG).show();
		}
	}
}
