/*
 * Shares the referral link as plain text through one fixed messaging app package, with a subject
 * of Join, the app name and a colon. Before the link exists, a short toast says it isn't ready.
 */
package app.account.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Refs;

import app.util.StringDecoder;

public final class ShareReferralClick implements View.OnClickListener {

	public final Refs refs;

	public ShareReferralClick(Refs refs) {
		this.refs = refs;
	}

	@Override
	public final void onClick(View view) {
		if (refs.referralLink == null) {
			Toast.makeText(refs, refs.getString(R.string.ref_link_not_ready), Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.setPackage("com.whatsapp");
			intent.putExtra(Intent.EXTRA_SUBJECT, StringDecoder.newBuilder("Join ").append(refs.getString(R.string.app_name)).append(":").toString());
			intent.putExtra(Intent.EXTRA_TEXT, refs.referralLink);

			// With the package fixed, a missing app throws ActivityNotFoundException; the catch
			// turns that into a toast instead of a crash.
			try {
				refs.startActivity(intent);
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(refs, "Whatsapp is not been installed.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
