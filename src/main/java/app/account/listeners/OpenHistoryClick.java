package app.account.listeners;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.account.Refs;
import com.syvatia.zed.account.rHistory;

import java.util.Objects;

public final class OpenHistoryClick implements View.OnClickListener {

	public final Refs refs;

	public OpenHistoryClick(Refs refs) {
		this.refs = refs;
	}

	@Override
	public final void onClick(View view) {
		// Fails fast with NullPointerException if no Refs was bound, before the history screen
		// starts.
		Objects.requireNonNull(refs);
		refs.startActivity(new Intent(refs, rHistory.class));
	}
}
