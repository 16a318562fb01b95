package app.home;

import app.listeners.ActionCallback;

public final class SplashDialogCallback implements ActionCallback {
    public final SplashRequestListener host;

    /**
     * Retry from the splash error dialog: restarts the request, then dismisses the dialog.
     */
    @Override
    public final void onDone() {
        SplashRequestListener host = this.host;
        host.splash.startRequest();
        this.host.splash.errorDialog.dismiss();
    }

    public SplashDialogCallback(SplashRequestListener host) {
        this.host = host;
    }
}
