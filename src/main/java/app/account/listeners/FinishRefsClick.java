/*
 * Click handler that closes the Refs activity by calling its finish method, with no other cleanup.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Refs;

public final class FinishRefsClick implements View.OnClickListener {

	public final Refs refs;

	public FinishRefsClick(Refs refs) {
		this.refs = refs;
	}

	@Override
	public final void onClick(View view) {
		refs.finish();
	}
}
