/*
 * A Runnable that shows its message as a long toast over the given activity, so code off the UI
 * thread can hand it to runOnUiThread.
 */
package app.offers.callbacks;

import android.app.Activity;
import android.widget.Toast;

public final class TapjoyToast implements Runnable {
    public final Activity activity;
    public final String msg;

    public TapjoyToast(Activity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, this.msg, Toast.LENGTH_LONG).show();
    }
}
