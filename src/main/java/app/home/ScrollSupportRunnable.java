package app.home;

import android.view.View;

import com.syvatia.zed.Support;

public final class ScrollSupportRunnable implements Runnable {
    public final Support support;

    @Override
    public final void run() {
        // Jumps to the bottom of the scroll view.
        this.support.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    public ScrollSupportRunnable(Support support) {
        this.support = support;
    }
}
