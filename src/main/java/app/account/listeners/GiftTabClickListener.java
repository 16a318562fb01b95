/*
 * Tab click handler for Gift. Each instance is bound to one tab index, and a click points the
 * shared adapter at that entry of Gift.groups.
 */
package app.account.listeners;

import android.view.View;

import com.syvatia.zed.account.Gift;

import java.util.ArrayList;

public final class GiftTabClickListener implements View.OnClickListener {
    public final Gift host;
    public final int index;

    public GiftTabClickListener(Gift host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Switches the adapter to the group at index and starts a new empty selection, so no item
        // from the previous group stays selected.
        Gift c = host;
        int i = index;
        Gift.GiftAdapter g = c.adapter;
        // The adapter now holds the group list itself, not a copy, so changes made through the
        // adapter also change the group.
        g.items = c.groups.get(i);
        g.selection = new ArrayList<>();
        g.notifyDataSetChanged();
    }
}
