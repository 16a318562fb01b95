package app.account.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Login;

import app.listeners.ActionCallback;

/**
 * When the action completes, it resets the retrieve form and then runs the retrieve again.
 */
public final class RetrieveDoneCallback implements ActionCallback {

    public final ResetPasswordCallback retrievePage;
    public final Button retrieveButton;
    public final TextView retrieveHint;

    public RetrieveDoneCallback(final ResetPasswordCallback retrievePage, final Button retrieveButton,
                                final TextView retrieveHint) {
        this.retrievePage = retrievePage;
        this.retrieveButton = retrieveButton;
        this.retrieveHint = retrieveHint;
    }

    @Override
    public void onDone() {
        // Hide dialog after done
        retrievePage.login.retryDialog.dismiss();
        final Login login = retrievePage.login;
        // loading is cleared and the button and hint are reset before showResetDialog, so the form is idle
        // when it shows.
        login.loading = false;
        retrieveButton.setText(login.getString(R.string.retrieve));
        retrieveHint.setVisibility(View.GONE);
        retrievePage.login.showResetDialog();
    }
}
