/*
 * Click handler that, unless Login is loading, hides the status text, dismisses the reset dialog
 * and reopens the login dialog, taking the user from password reset back to login.
 */
package app.account.listeners;

import android.view.View;
import android.widget.TextView;

import com.syvatia.zed.account.Login;

public final class CloseDialogClick implements View.OnClickListener {

	public final Login login;
	public final TextView statusText;

	public CloseDialogClick(Login login, TextView statusText) {
		this.login = login;
		this.statusText = statusText;
	}

	@Override
	public final void onClick(View view) {
		if (!login.loading) {
			statusText.setVisibility(View.GONE);
			login.resetDialog.dismiss();
			login.showLoginDialog();
		}
	}
}
