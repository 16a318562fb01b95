/*
 * Ends the host phone login screen when its view is tapped, by finishing that activity.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.LoginPhone;

public final class PhoneCloseListener implements View.OnClickListener {
    public final LoginPhone host;

    public PhoneCloseListener(LoginPhone host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        this.host.finish();
    }
}
