/*
 * Click handler that starts the rHistory activity from Refs with an explicit intent; Refs is not
 * finished, so it stays beneath it.
 */
package app.account.listeners;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.account.Refs;
import com.syvatia.zed.account.rHistory;

public final class OpenHistoryClick implements View.OnClickListener {

	public final Refs refs;

	public OpenHistoryClick(Refs refs) {
		this.refs = refs;
	}

	@Override
	public final void onClick(View view) {
		refs.startActivity(new Intent(refs, rHistory.class));
	}
}
