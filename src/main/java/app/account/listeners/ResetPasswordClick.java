/*
 * Submits a password-reset request for the email typed in the reset dialog. If validation fails,
 * the validator's message is shown and nothing is sent. Otherwise the click marks Login as
 * loading, locks the dialog against cancelling, shows a wait label, and posts an encoded payload
 * whose reply goes through StringResponseHandler to ResetPasswordCallback, which makes the dialog
 * cancelable again.
 */
package app.account.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Login;

import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.StringChecksum;
import app.api.StringResponseHandler;

public final class ResetPasswordClick implements View.OnClickListener {

	public final Login login;
	public final EditText emailField;
	public final TextView errorText;
	public final Button submitButton;

	public ResetPasswordClick(
			Login login,
			EditText emailField,
			TextView errorText,
			Button submitButton) {
		this.login = login;
		this.emailField = emailField;
		this.errorText = errorText;
		this.submitButton = submitButton;
	}

	@Override
	public final void onClick(View view) {
		String email = emailField.getText().toString();
		// validateInput gets the email plus a fixed second argument; a null return means no error,
		// anything else is the message to show.
		String errorMessage = login.validateInput(email, "--------");

		if (errorMessage == null) {
			// Setting loading is what makes the close and dismiss handlers ignore clicks until the
			// callback clears it.
			login.loading = true;
			login.resetDialog.setCancelable(false);
			errorText.setVisibility(View.GONE);
			submitButton.setText(login.getString(R.string.please_wait));
			String url = login.getString(R.string.domain_name);
			ResetPasswordCallback resetCallback = new ResetPasswordCallback(login, submitButton, errorText);

			// Encode the email together with the stored preference value
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login.getApplicationContext());
			// If nothing is stored under that key, null goes into encodeSum together with the
			// email.
			String deviceId = prefs.getString(DeviceIdHelper.stringTable[24], null);
			HashMap<String, String> params = new HashMap<>();
			// The email travels only inside this single encoded d parameter, never as a plain
			// field.
			params.put("d", StringChecksum.encodeSum(deviceId, email, false));

			// Send the reset request
			EncryptedPrefs.requestJson(login, url + DeviceIdHelper.stringTable[6], params, null, true, new StringResponseHandler(resetCallback));
		} else {
			errorText.setText(errorMessage);
			errorText.setVisibility(View.VISIBLE);
		}
	}
}
