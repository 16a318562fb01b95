/*
 * Opens Register through Login's result launcher instead of startActivity, so its result reaches
 * the callback that launcher was registered with; no launch options are passed.
 */
package app.account.listeners;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.account.Login;
import com.syvatia.zed.account.Register;

public final class OpenRegisterClick implements View.OnClickListener {

	public final Login login;

	public OpenRegisterClick(Login login) {
		this.login = login;
	}

	@Override
	public final void onClick(View view) {
		login.launcher.launch(new Intent(login, Register.class), null);
	}
}
