/*
 * Click handler for LoginPhone's phone field that opens the country dialog until a country code
 * has been chosen.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.LoginPhone;

public final class PhoneInputClickListener implements View.OnClickListener {
    public final LoginPhone host;

    public PhoneInputClickListener(LoginPhone host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // The country dialog opens only while no country code has been chosen.
        if (host.countryCode != null) {
            // Once countryCode is set, a click does nothing here.
            return;
        }
        host.showCountryDialog();
    }
}
