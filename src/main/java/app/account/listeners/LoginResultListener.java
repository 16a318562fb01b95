/*
 * Activity-result callback that finishes Login only when the result code is 8; any other code,
 * including a cancelled result, leaves Login open.
 */
package app.account.listeners;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import com.syvatia.zed.account.Login;

public final class LoginResultListener implements ActivityResultCallback<ActivityResult> {

	public final Login login;

	public LoginResultListener(Login login) {
		this.login = login;
	}

	@Override
	public final void onActivityResult(ActivityResult result) {
		if (result.getResultCode() == 8) {
			login.finish();
		}
	}
}
