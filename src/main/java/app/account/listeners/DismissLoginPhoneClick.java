/*
 * Click handler that always dismisses the LoginPhone popup dialog, with no loading check, unlike
 * the Login dialog handlers.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.LoginPhone;

public final class DismissLoginPhoneClick implements View.OnClickListener {

	public final LoginPhone loginPhone;

	public DismissLoginPhoneClick(LoginPhone loginPhone) {
		this.loginPhone = loginPhone;
	}

	@Override
	public final void onClick(View view) {
		this.loginPhone.popupDialog.dismiss();
	}
}
