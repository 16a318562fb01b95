/*
 * Handles the result of an activity launched from ScratcherCat. Result code 8 nulls the current
 * page's entry whose key part matches scratchId and refreshes the adapter, code 10 calls
 * finishCat, and any other code does nothing.
 */
package app.games.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.syvatia.zed.games.ScratcherCat;

public final class ScratcherCatActivityResultListener implements ActivityResultCallback<ActivityResult> {
    public final ScratcherCat scratcher;

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        ScratcherCat scratcherCat = this.scratcher;
        int resultCode = activityResult.getResultCode();
        if (resultCode == 8) {
            // The bound leaves seven entries of the page map unscanned: a page map of 12 entries
            // checks keys "0" to "4".
            for (int i = 0; i < scratcherCat.pages.get(scratcherCat.currentPage).size() - 7; i++) {
                String value = scratcherCat.pages.get(scratcherCat.currentPage).get(String.valueOf(i));
                // Values are "key@rest"; only the first match is nulled before the adapter is
                // notified.
                if (value != null && value.split("@")[0].equals(scratcherCat.scratchId)) {
                    scratcherCat.pages.get(scratcherCat.currentPage).put(String.valueOf(i), null);
                    scratcherCat.adapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (resultCode == 10) {
            scratcherCat.finishCat();
        }
    }

    public ScratcherCatActivityResultListener(ScratcherCat scratcherCat) {
        this.scratcher = scratcherCat;
    }
}
