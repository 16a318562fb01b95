/*
 * When an action completes, this reloads the owning Refs screen's data, then dismisses its refs
 * dialog, which it reaches through the RefsCallback given at construction.
 */
package app.account.listeners;

import com.syvatia.zed.account.Refs;

import app.listeners.ActionCallback;

public final class RefsFinishCallback implements ActionCallback {

    public final Refs.RefsCallback refsOwner;

    public RefsFinishCallback(final Refs.RefsCallback refsOwner) {
        this.refsOwner = refsOwner;
    }

    @Override
    public void onDone() {
        refsOwner.owner.reloadRefs();
        refsOwner.owner.refsDialog.dismiss();
    }

}
