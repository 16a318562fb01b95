/*
 * Button handler for a Splash dialog. It dismisses the dialog and leaves Splash for Home, Tos or
 * Login, depending on proceedToHome and the stored tos flag.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.Splash;
import com.syvatia.zed.Tos;
import com.syvatia.zed.account.Login;

public final class SplashDialogClickListener implements View.OnClickListener {
    public final Splash splash;
    public final Dialog dialog;
    public final boolean proceedToHome;

    @Override
    public final void onClick(final View v) {
        // The dialog is dismissed before the activity finishes, so its window is not left attached
        // to a finishing activity.
        dialog.dismiss();
        if (proceedToHome) {
            // TosAcceptListener writes the tos flag as true, so a user who has accepted goes
            // straight to Home and anyone else sees Tos first.
            Intent i = splash.prefs.getBoolean("tos", false) ? new Intent(splash, Home.class) : new Intent(splash, Tos.class);
            splash.startActivity(i);
            splash.finish();
        } else {
            splash.startActivity(new Intent(splash, Login.class));
        }
        splash.finish();
    }

    public SplashDialogClickListener(Splash splash, Dialog dialog, boolean proceedToHome) {
        this.splash = splash;
        this.dialog = dialog;
        this.proceedToHome = proceedToHome;
    }
}
