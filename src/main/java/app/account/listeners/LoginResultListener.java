package app.account.listeners;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import com.syvatia.zed.account.Login;

import java.util.Objects;

public final class LoginResultListener implements ActivityResultCallback<ActivityResult> {

	public final Login login;

	public LoginResultListener(Login login) {
		this.login = login;
	}

	@Override
	public final void onActivityResult(ActivityResult result) {
		Objects.requireNonNull(login);
		// A result code of 8 closes the login screen; any other code leaves it open.
		if (result.getResultCode() == 8) {
			login.finish();
		}
	}
}
