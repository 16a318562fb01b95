package app.account.listeners;

import android.view.View;
import android.widget.TextView;

import com.syvatia.zed.account.Login;

public final class DismissDialogClick implements View.OnClickListener {

	public final Login login;
	public final TextView statusText;

	public DismissDialogClick(Login login, TextView statusText) {
		this.login = login;
		this.statusText = statusText;
	}

	@Override
	public final void onClick(View view) {
		// While a request is in flight, the login dialog stays open. View.GONE hides
		// the error text before closing.
		if (!login.loading) {
			statusText.setVisibility(View.GONE);
			login.loginDialog.dismiss();
		}
	}
}
