/*
 * Handles the reply to an enroll request from Home. An empty reply or a failure puts Home back to
 * state 0 and restores the enroll button's text and full opacity; an empty reply also shows a
 * confirm dialog that can open the offers screen. A body of "1" or "2" refreshes Home's state, and
 * "2" also says the user was already enrolled.
 */
package app.home;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;
import com.syvatia.zed.offers.Offers;

import app.ui.UiUtils;
import app.listeners.OffersCallback;
import app.api.ResultListenerAdapter;

public class EnrollCallback extends ResultListenerAdapter {
    public final Home home;

    @Override
    public void onEmpty() {
        home.state = 0;
        home.enrollButton.setText(home.getString(R.string.enroll_now));
        home.enrollButton.setAlpha(1f);

        // The dialog is created once and kept on Home, so later empty replies show the same one.
        if (home.enrollDialog == null) {
            home.enrollDialog = UiUtils.createConfirmDialog(home, new OffersCallback() {
                @Override
                public void onOffersOpened() {
                    home.enrollDialog.dismiss();
                    home.startActivity(new Intent(home, Offers.class));
                }

                @Override
                public void onCancel() {
                    home.enrollDialog.dismiss();
                }
            });
        }
        home.enrollDialog.show();
    }

    @Override
    public void onSuccess(@NonNull String body) {
        // Any other body is ignored, leaving the button as the request left it.
        if (body.equals("2")) {
            home.refreshState();
            Toast.makeText(home, home.getString(R.string.enrolled_already), Toast.LENGTH_LONG).show();
        } else if (body.equals("1")) {
            home.refreshState();
        }
    }

    @Override
    public void onFailure(int errorCode, @NonNull String msg) {
        home.state = 0;
        home.enrollButton.setText(home.getString(R.string.enroll_now));
        home.enrollButton.setAlpha(1f);
        Toast.makeText(home, msg, Toast.LENGTH_LONG).show();
    }

    public EnrollCallback(@NonNull Home home) {
        this.home = home;
    }
}
