/*
 * Sends the purchase of the selected scratch item: a zero count does nothing; otherwise the
 * purchase dialog closes, the loading dialog opens, and a request goes out with JsonSuccessHandler
 * handing the reply to ScratcherCatCallback.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.R;
import com.syvatia.zed.games.ScratcherCat;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.JsonSuccessHandler;
import app.api.StatsReporter;
import app.util.StringDecoder;

public final class ScratcherCatSubmitClickListener implements View.OnClickListener {
    private final ScratcherCat scratcherCat;

    public ScratcherCatSubmitClickListener(ScratcherCat scratcherCat) {
        this.scratcherCat = scratcherCat;
    }

    @Override
    public final void onClick(View v) {
        if (scratcherCat.count == 0) return;
        scratcherCat.purchaseDialog.dismiss();
        scratcherCat.loadingDialog.show();
        String domain_game = scratcherCat.getString(R.string.domain_name);
        String itemId = scratcherCat.itemId;
        int quantity = scratcherCat.count;
        ScratcherCatCallback callback = new ScratcherCatCallback(scratcherCat);
        // The URL is domain_name, table entry 15, the item id, table entry 16 and the quantity;
        // for itemId "7" and count 3, the id part is 7 and the quantity part is 3.
        StringBuilder sb = StringDecoder.newBuilder(domain_game);
        StringBuilder append = sb.append(StatsReporter.stringTable[15]).append(itemId);
        sb = append.append(StatsReporter.stringTable[16]).append(quantity);
        EncryptedPrefs.requestText(scratcherCat, sb.toString(),
                DeviceIdHelper.getToken(scratcherCat), new JsonSuccessHandler(callback));
    }
}
