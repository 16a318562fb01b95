/*
 * Click handler that finishes the Faq activity it was built with, closing that screen.
 */
package app.home;

import android.view.View;

import com.syvatia.zed.Faq;

public final class FaqCloseListener implements View.OnClickListener {
    public final Faq faq;

    @Override
    public final void onClick(final View v) {
        this.faq.finish();
    }

    public FaqCloseListener(Faq faq) {
        this.faq = faq;
    }
}
