/*
 * Handles the outcome of the password-reset request that ResetPasswordClick sends. Both paths
 * first make the reset dialog cancelable again, undoing the lock set while sending. On success the
 * reset dialog closes and a non-cancelable alert carries the server message, so it stays until its
 * button is pressed. On failure the -9 case swaps the reset dialog for a retry dialog, while other
 * errors clear loading so the form can be submitted again.
 */
package app.account.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Login;

import app.api.ResultListenerAdapter;
import app.ui.UiUtils;

public class ResetPasswordCallback extends ResultListenerAdapter {
    
    public final Login login;
	public final Button submitButton;
	public final TextView errorText;
    
    public ResetPasswordCallback(Login login, Button submitButton, TextView errorText) {
        this.login = login;
		this.submitButton = submitButton;
		this.errorText = errorText;
    }
    
    @Override
    public void onSuccess(String message) {
        this.login.resetDialog.setCancelable(true);
        this.login.resetDialog.dismiss();
        // The alert is built on the login activity, and its OK button is handled by
        // ResetDoneOkClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.login);
        builder.setMessage(message);
        builder.setCancelable(false);
	    String dismissButtonText = this.login.getString(R.string.ok);
	    ResetDoneOkClickListener onClickListener = new ResetDoneOkClickListener(this);
        builder.setPositiveButton(dismissButtonText, onClickListener);
        builder.create().show();
    }
    
    @Override
    public void onFailure(int errNum, String message) {
        this.login.resetDialog.setCancelable(true);
        // This is the same -9 retry path as LoginSubmitCallback. Other errors restore the Retrieve
        // label and show the message.
        if (errNum == -9) {
            this.login.resetDialog.dismiss();
            // The previous retryDialog is passed in and the returned dialog replaces it; loading
            // stays true on this path.
            this.login.retryDialog = UiUtils.showRetryDialog(this.login.retryDialog, this.login, new RetrieveDoneCallback(this,submitButton,errorText));
        } else {
            this.login.loading = false;
            this.submitButton.setText(this.login.getString(R.string.retrieve));
            this.errorText.setText(message);
            this.errorText.setVisibility(View.VISIBLE);
        }
    }
}
