package app.account.listeners;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Register;

import app.listeners.ActionCallback;

public final class RegisterCompleteListener implements ActionCallback {

	public final Register.RegisterHandler registerHandler;

	public RegisterCompleteListener(Register.RegisterHandler registerHandler) {
		this.registerHandler = registerHandler;
	}

	@Override
	public final void onDone() {
		// Returns the form to idle before register runs again: the progress dialog is hidden,
		// loading is cleared and the button label is restored.
		registerHandler.register.progressDialog.dismiss();
		registerHandler.register.loading = false;
		registerHandler.register.registerButton.setText(registerHandler.register.getString(R.string.register));
		registerHandler.register.register();
	}
}
