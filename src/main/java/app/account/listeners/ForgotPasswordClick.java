/*
 * Click handler that moves from the email login dialog to the password reset dialog. Login.loading
 * guards the move, so the dialog is not dismissed while a request runs.
 */
package app.account.listeners;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Login;

public final class ForgotPasswordClick implements View.OnClickListener {

	public final Login login;
	public final TextView statusText;

	public ForgotPasswordClick(Login login, TextView statusText) {
		this.login = login;
		this.statusText = statusText;
	}

	@Override
	public final void onClick(View view) {
		// Switches from the login dialog to the reset dialog only when no request is running.
		// Otherwise a toast asks the user to wait.
		if (!login.loading) {
			// Hiding the status text first clears any earlier error from the login dialog before
			// it is dismissed.
			statusText.setVisibility(View.GONE);
			login.loginDialog.dismiss();
			login.showResetDialog();
		} else {
			Toast.makeText(
							login,
							login.getString(R.string.please_wait),
							Toast.LENGTH_LONG)
					.show();
		}
	}
}
