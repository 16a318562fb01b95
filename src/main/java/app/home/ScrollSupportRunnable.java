package app.home;

import com.syvatia.zed.Support;

public final class ScrollSupportRunnable implements Runnable {
    public final Support support;

    @Override
    public final void run() {
        // 130 is View.FOCUS_DOWN: jumps to the bottom of the scroll view.
        this.support.scrollView.fullScroll(130);
    }

    public ScrollSupportRunnable(Support support) {
        this.support = support;
    }
}
