/*
 * Applies a country chosen from the host's country dialog: the tapped row's "ct" and "cc" values,
 * each prefixed with "+", become the host's dialCode and countryCode, the dial code is shown in
 * dialCodeView, and the dialog closes.
 */
package app.account.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.syvatia.zed.account.LoginPhone;

public final class CountryPickListener implements AdapterView.OnItemClickListener {
    public final LoginPhone host;

    public CountryPickListener(LoginPhone host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        host.dialCode = (new StringBuilder()).append("+").append(host.countryAdapter.items.get(position).get("ct")).toString();
        host.countryCode = (new StringBuilder()).append("+").append(host.countryAdapter.items.get(position).get("cc")).toString();
        host.dialCodeView.setText(host.dialCode);
        host.countryDialog.dismiss();
    }
}
