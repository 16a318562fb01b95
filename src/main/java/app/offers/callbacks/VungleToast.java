/*
 * Shows the stored message as a long toast over the vungle screen when run; as a Runnable it can
 * be posted through runOnUiThread.
 */
package app.offers.callbacks;

import android.widget.Toast;

import com.syvatia.zed.sdkoffers.vungle;

public final class VungleToast implements Runnable {
    public final vungle host;
    public final String msg;

    public VungleToast(vungle host, String msg) {
        this.host = host;
        this.msg = msg;
    }

    @Override
    public final void run() {
        Toast.makeText(this.host, this.msg, Toast.LENGTH_LONG).show();
    }
}
