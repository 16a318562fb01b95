/*
 * Click handler for the email login form. It checks both fields through Login.validateInput, and
 * only for valid input does it lock the dialog, show a waiting label and post email, password and
 * device ID to the login endpoint. The reply goes through PrefsResponseHandler to a new
 * LoginSubmitCallback, which is responsible for undoing the locked state. Invalid input never
 * reaches the network; the validator's message is shown instead.
 */
package app.account.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Login;

import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.PrefsResponseHandler;

/**
 * Sends the email and password form. It shares LoginSubmitCallback, so failures reset the button to the
 * login label.
 */
public final class LoginSubmitClick implements View.OnClickListener {

	public final Login login;
	public final EditText emailField;
	public final EditText passwordField;
	public final TextView errorText;
	public final Button submitButton;

	public LoginSubmitClick(
			Login login,
			EditText emailField,
			EditText passwordField,
			TextView errorText,
			Button submitButton) {
		this.login = login;
		this.emailField = emailField;
		this.passwordField = passwordField;
		this.errorText = errorText;
		this.submitButton = submitButton;
	}

	@Override
	public final void onClick(View v) {
		String email = emailField.getText().toString();
		String password = passwordField.getText().toString();
		// validateInput returns null for acceptable input and a message otherwise, and only the
		// null case sends a request.
		String errorMessage = login.validateInput(email, password);
		if (errorMessage == null) {
			// loading is set before the request, so ForgotPasswordClick refuses to switch dialogs
			// while the request runs.
			login.loading = true;
			// The dialog is non-cancelable while the request runs; LoginSubmitCallback restores this on
			// any failure.
			login.loginDialog.setCancelable(false);
			errorText.setVisibility(View.GONE);
			submitButton.setText(login.getString(R.string.please_wait));
			// The domain string resource is the base, and the table's endpoint path is appended
			// directly with no separator added.
			String url = login.getString(R.string.domain_name);
			LoginSubmitCallback loginCallback =
					new LoginSubmitCallback(login, submitButton, errorText);

			// Build the request URL
			String lastKey = DeviceIdHelper.lastKey;
			// The endpoint path and parameter keys come from DeviceIdHelper.stringTable, so
			// changing one means changing that table entry.
			String loginUrl =
					url + DeviceIdHelper.stringTable[27];
			HashMap<String, String> params = new HashMap<>();
			params.put(DeviceIdHelper.stringTable[33], email);
			params.put(DeviceIdHelper.stringTable[10], password);
			// The device ID is sent in the same map as the credentials.
			params.put(DeviceIdHelper.stringTable[38], DeviceIdHelper.getDeviceId(login));

			// Send the request
			EncryptedPrefs.requestJson(login, loginUrl, params, null, true,
					new PrefsResponseHandler(login, loginCallback));
		} else {
			// For invalid input the dialog stays cancelable and loading is left untouched; only
			// the message is shown.
			errorText.setVisibility(View.VISIBLE);
			errorText.setText(errorMessage);
		}
	}
}
