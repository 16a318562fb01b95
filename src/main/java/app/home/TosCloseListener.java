/*
 * Close handler for Tos that finishes the screen only while accepted is false, so it does nothing
 * once the accept path has run.
 */
package app.home;

import android.view.View;

import com.syvatia.zed.Tos;

public final class TosCloseListener implements View.OnClickListener {
    public final Tos tos;

    @Override
    public final void onClick(final View v) {
        if (!tos.accepted) {
            tos.finish();
        }
    }

    public TosCloseListener(Tos tos) {
        this.tos = tos;
    }
}
