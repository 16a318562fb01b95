/*
 * Shows a long toast with its fixed message over the admob screen; as a Runnable, callbacks can
 * post it through runOnUiThread.
 */
package app.offers.callbacks;

import android.widget.Toast;

import com.syvatia.zed.sdkoffers.admob;

public final class AdmobToast implements Runnable {
    public final admob host;
    public final String msg;

    public AdmobToast(admob host, String msg) {
        this.host = host;
        this.msg = msg;
    }

    @Override
    public final void run() {
        Toast.makeText(this.host, this.msg, Toast.LENGTH_LONG).show();
    }
}
