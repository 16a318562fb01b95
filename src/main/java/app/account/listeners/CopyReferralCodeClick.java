/*
 * Copies the referral code held by Refs to the system clipboard as plain text labelled
 * ReferralCode, then shows a long toast confirming the copy.
 */
package app.account.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Refs;

public final class CopyReferralCodeClick implements View.OnClickListener {

	public final Refs refs;

	public CopyReferralCodeClick(Refs refs) {
		this.refs = refs;
	}

	@Override
	public final void onClick(View view) {
		ClipboardManager clipboard = (ClipboardManager) refs.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip takes whatever referralCode holds at click time; unlike the link copier, no
		// null check gates this.
		ClipData clip = ClipData.newPlainText("ReferralCode", refs.referralCode);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(refs, refs.getString(R.string.ref_code_copied), Toast.LENGTH_LONG).show();
	}
}
