/*
 * Click handler that always opens the host LoginPhone's country dialog, without the null-country
 * check that PhoneInputClickListener makes.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.LoginPhone;

public final class DialCodeClickListener implements View.OnClickListener {
    public final LoginPhone host;

    public DialCodeClickListener(LoginPhone host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        this.host.showCountryDialog();
    }
}
