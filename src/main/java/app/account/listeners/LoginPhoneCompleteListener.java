/*
 * Action callback that, once its action is done, completes the phone login through the handler's
 * LoginPhone and then dismisses that screen's notice dialog.
 */
package app.account.listeners;

import com.syvatia.zed.account.LoginPhone;

import app.listeners.ActionCallback;

public final class LoginPhoneCompleteListener implements ActionCallback {

	public final LoginPhone.LoginPhoneHandler loginPhoneHandler;

	public LoginPhoneCompleteListener(LoginPhone.LoginPhoneHandler loginPhoneHandler) {
		this.loginPhoneHandler = loginPhoneHandler;
	}

	@Override
	public final void onDone() {
		loginPhoneHandler.loginPhone.finishLogin();
		loginPhoneHandler.loginPhone.noticeDialog.dismiss();
	}
}
