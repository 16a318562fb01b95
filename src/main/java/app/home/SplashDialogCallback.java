/*
 * Retry action for the Splash updateDialog: through the host SplashCallback it restarts the splash
 * request, then dismisses that dialog.
 */
package app.home;

import app.listeners.ActionCallback;

public final class SplashDialogCallback implements ActionCallback {
    public final SplashCallback host;

    @Override
    public final void onDone() {
        host.splash.startRequest();
        this.host.splash.updateDialog.dismiss();
    }

    public SplashDialogCallback(SplashCallback host) {
        this.host = host;
    }
}
