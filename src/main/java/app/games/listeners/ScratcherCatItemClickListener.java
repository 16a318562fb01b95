/*
 * Opens the purchase dialog for the scratch item at a fixed list position. A click reads the
 * item's name, id and cost, records the current balance, cost and id on ScratcherCat, and builds
 * the dialog on first use, wiring its plus, minus, cancel and submit buttons to listeners that
 * share the activity's state. Later clicks reuse that dialog and only refresh its title and count.
 */
package app.games.listeners;

import android.view.View;
import android.widget.TextView;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;
import com.syvatia.zed.games.ScratcherCat;
import com.syvatia.zed.games.ScratcherCat.ItemHolder;

import app.ui.UiUtils;

public final class ScratcherCatItemClickListener implements View.OnClickListener {
    private final ItemHolder itemHolder;
    private final int position;

    public ScratcherCatItemClickListener(ItemHolder itemHolder, int position) {
        this.itemHolder = itemHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ScratcherCat scratcherCat = itemHolder.scratcherCat;
        String itemName = scratcherCat.items.get(position).get("name");
        String itemId = itemHolder.scratcherCat.items.get(position).get("id");
        String itemCost = itemHolder.scratcherCat.items.get(position).get("cost");
        // Home.balance and the item's cost and id are parsed as integers, so a non-numeric value
        // throws NumberFormatException before the dialog opens.
        scratcherCat.balance = Integer.parseInt(Home.balance);
        scratcherCat.cost = Integer.parseInt(itemCost);
        scratcherCat.itemId = itemId;
        scratcherCat.selectedId = Integer.parseInt(itemId);
        if (scratcherCat.purchaseDialog == null) {
            scratcherCat.purchaseDialog = UiUtils.createDialog(scratcherCat, R.layout.dialog_sc_purchase, 0.8f);
            scratcherCat.titleView = (TextView) scratcherCat.purchaseDialog.findViewById(R.id.dialog_sc_titleView);
            scratcherCat.countView = (TextView) scratcherCat.purchaseDialog.findViewById(R.id.dialog_sc_qtyView);
            scratcherCat.purchaseDialog.findViewById(R.id.dialog_sc_plus).setOnClickListener(new ScratcherCatBalanceIncreaseListener(scratcherCat));
            scratcherCat.purchaseDialog.findViewById(R.id.dialog_sc_minus).setOnClickListener(new ScratcherCatDecrementListener(scratcherCat));
            scratcherCat.purchaseDialog.findViewById(R.id.dialog_sc_cancel).setOnClickListener(new ScratcherCatResetListener(scratcherCat));
            scratcherCat.purchaseDialog.findViewById(R.id.dialog_sc_submit).setOnClickListener(new ScratcherCatSubmitClickListener(scratcherCat));
        }
        scratcherCat.titleView.setText(itemName);
        // count is shown as it stands; this method does not reset it between items.
        scratcherCat.countView.setText(String.valueOf(scratcherCat.count));
        scratcherCat.purchaseDialog.show();
    }
}
