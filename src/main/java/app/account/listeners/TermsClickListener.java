/*
 * Opens the terms page in the Surf screen. The intent carries a "url" extra built by appending
 * "/terms" to the domain_name string resource, so the page address depends entirely on that
 * resource.
 */
package app.account.listeners;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Register;
import com.syvatia.zed.helper.Surf;

public final class TermsClickListener implements View.OnClickListener {
    public final Register host;

    public TermsClickListener(Register host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(host, Surf.class);
        String domain = host.getString(R.string.domain_name);
        intent.putExtra("url", (new StringBuilder()).append(domain).append("/terms").toString());
        host.startActivity(intent);
    }
}
