/*
 * Follows a full-screen AdMob ad for the admob screen that owns the load callback. A failure to
 * show posts the error message as a toast on the UI thread, and dismissing the ad finishes that
 * screen.
 */
package app.offers.callbacks;

import com.syvatia.zed.sdkoffers.admob;
import com.syvatia.zed.sdkoffers.admob.LoadCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdmobFullScreenCallback extends FullScreenContentCallback {
    public final LoadCallback owner;

    public AdmobFullScreenCallback(LoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        admob host = owner.outer;
        // Appending to an empty string turns a null message into the text "null" instead of
        // failing.
        String msg = (new StringBuilder()).append("").append(error.getMessage()).toString();
        host.runOnUiThread(new AdmobToast(host, msg));
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.outer.finish();
    }
}
