/*
 * Click handler that closes the Register activity by calling its finish method; nothing is saved
 * or checked first.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Register;

public final class FinishRegisterClick implements View.OnClickListener {

	public final Register register;

	public FinishRegisterClick(Register register) {
		this.register = register;
	}

	@Override
	public final void onClick(View view) {
		this.register.finish();
	}
}
