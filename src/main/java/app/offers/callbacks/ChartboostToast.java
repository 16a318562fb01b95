/*
 * Wraps a message and the chartboost screen in a Runnable that shows the message as a long toast,
 * ready to post onto the UI thread.
 */
package app.offers.callbacks;

import android.widget.Toast;

import com.syvatia.zed.sdkoffers.chartboost;

public final class ChartboostToast implements Runnable {
    public final chartboost host;
    public final String msg;

    public ChartboostToast(chartboost host, String msg) {
        this.host = host;
        this.msg = msg;
    }

    @Override
    public final void run() {
        Toast.makeText(this.host, this.msg, Toast.LENGTH_LONG).show();
    }
}
