/*
 * Holds the offertoro screen and a message and shows that message as a long toast on run; as a
 * Runnable it can be posted to the UI thread.
 */
package app.offers.callbacks;

import android.widget.Toast;

import com.syvatia.zed.sdkoffers.offertoro;

public final class OfferToroToast implements Runnable {
    public final offertoro host;
    public final String msg;

    public OfferToroToast(offertoro host, String msg) {
        this.host = host;
        this.msg = msg;
    }

    @Override
    public final void run() {
        Toast.makeText(this.host, this.msg, Toast.LENGTH_LONG).show();
    }
}
