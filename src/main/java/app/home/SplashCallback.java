/*
 * Routes the result of the splash screen's startup request: success proceeds with the body, and
 * the failure code picks one of several paths.
 */
package app.home;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.syvatia.zed.R;
import com.syvatia.zed.Splash;

import app.ui.UiUtils;
import app.api.ResultListenerAdapter;

public class SplashCallback extends ResultListenerAdapter {
    public final Splash splash;

    @Override
    public void onSuccess(@NonNull String body) {
        Splash.proceed(splash, true, body);
    }

    @Override
    public void onFailure(int failureCode, @NonNull String msg) {
        // -9 shows an update dialog kept on the splash for reuse, -10 and -2 show info dialogs, -1
        // still proceeds with false and the message, and any other code shows a toast and closes
        // the splash.
        if (failureCode == -9)
            splash.updateDialog = UiUtils.showUpdateDialog(splash.updateDialog, splash, new SplashDialogCallback(this));
        else if (failureCode == -10)
            UiUtils.showInfoDialog(splash, msg, splash.getString(R.string.unsupported_device_desc));
        else if (failureCode == -2)
            UiUtils.showInfoDialog(splash, splash.getString(R.string.user_banned), msg);
        else if (failureCode == -1)
            Splash.proceed(splash, false, msg);
        else {
            Toast.makeText(splash, msg, Toast.LENGTH_LONG).show();
            splash.finish();
        }
    }

    public SplashCallback(@NonNull Splash splash) {
        this.splash = splash;
    }
}
