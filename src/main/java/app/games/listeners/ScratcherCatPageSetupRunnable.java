/*
 * Chooses the pager page to open and hides the progress dialog a second later. A nonzero pageIndex
 * is treated as a page id and replaced by the position of the page whose "id" entry matches it.
 */
package app.games.listeners;

import android.os.Handler;

import com.syvatia.zed.games.ScratcherCat;

public final class ScratcherCatPageSetupRunnable implements Runnable {
    public final ScratcherCat scratcher;

    @Override
    public final void run() {
        ScratcherCat scratcherCat = this.scratcher;
        // With pageIndex 0 and more than two pages, page 1 opens instead of page 0.
        if (scratcherCat.pageIndex == 0 && scratcherCat.pages.size() > 2) {
            scratcherCat.pageIndex = 1;
        } else if (scratcherCat.pageIndex != 0) {
            int index = 0;
            while (true) {
                if (index >= scratcherCat.pages.size()) {
                    break;
                } else if (scratcherCat.pages.get(index).get("id").equals(String.valueOf(scratcherCat.pageIndex))) {
                    scratcherCat.pageIndex = index;
                    break;
                } else {
                    index++;
                }
            }
        }
        // The handler is created on the current thread, so the 1000 ms delayed hide runs on that
        // thread's looper.
        scratcherCat.pager.setCurrentItem(scratcherCat.pageIndex);
        new Handler().postDelayed(new ScratcherCatHideProgressTask(scratcherCat), 1000);
    }

    public ScratcherCatPageSetupRunnable(ScratcherCat scratcher) {
        this.scratcher = scratcher;
    }
}
