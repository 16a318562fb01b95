/*
 * Close button handler that finishes the Support activity it was built with.
 */
package app.home;

import android.view.View;

import com.syvatia.zed.Support;

public final class SupportCloseListener implements View.OnClickListener {
    public final Support support;

    @Override
    public final void onClick(final View v) {
        this.support.finish();
    }

    public SupportCloseListener(Support support) {
        this.support = support;
    }
}
