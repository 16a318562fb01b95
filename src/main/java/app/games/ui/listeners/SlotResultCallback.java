/*
 * Chains the slot's win screens: each result code decides the next Confetti screen or card screen
 * to open, reading the win details (freeSpins, domain) from the Slot. One Intent is built up
 * front, filled by the branch, then launched through resultLauncher so its result comes back here
 * and the chain goes on.
 */
package app.games.ui.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.syvatia.zed.R;
import com.syvatia.zed.games.Scratcher;
import com.syvatia.zed.games.ScratcherCat;
import com.syvatia.zed.games.Slot;
import com.syvatia.zed.helper.Confetti;

import app.listeners.SessionCache;

/**
 * Results of the win screens SpinEndListener opens. 10: coins shown, free chances to show next;
 * 11: the scratch card(s) in slot.domain to show next; 12 / 13: the card screen closed, and its
 * button opens the cards (12, "id-N": the shop on that card; 13, "name@@image@@coord@@id": the
 * card itself).
 */
public final class SlotResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Slot slot;

    public SlotResultCallback(Slot slot) {
        this.slot = slot;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        int code = result.getResultCode();
        Intent intent = new Intent(slot, Confetti.class);
        if (code == 10) {
            slot.freeCount += slot.freeSpins;
            intent.putExtra("text", slot.getString(R.string.you_won) + " " + slot.freeSpins + " " + "free chances");
            intent.putExtra("icon", R.drawable.icon_free);
            // With no card won, the free-chance screen starts without a launcher, so no result
            // comes back and the chain ends here.
            if (slot.domain.isEmpty()) {
                slot.startActivity(intent);
                return;
            }
            intent.putExtra("code", 11);
        } else if (code == 11) {
            // As in SpinEndListener: the card kind is told by a prefix the code hides.
            boolean one = !slot.domain.startsWith("");
            intent.putExtra("text", slot.getString(R.string.you_won) + " " + (one ? "a scratch card" : "2 scratch cards"));
            intent.putExtra("icon", R.drawable.icon_card);
            intent.putExtra("btn_text", slot.getString(R.string.check_card));
            // The code chosen here is the one the card screen's result is later handled under
            // below.
            intent.putExtra("code", one ? 13 : 12);
        } else {
            if (code == 12 || code == 13) {
                // The cached scratcher_cat value is replaced by null either way, so a later get of
                // that key yields null.
                SessionCache.dataCache.put("scratcher_cat", null);
                Intent data = result.getData();
                if (data != null && data.getBooleanExtra("btn", false)) {
                    if (code == 12) {
                        intent = new Intent(slot, ScratcherCat.class);
                        // For domain "x-7" the id is 7; with no "-" part index 1 throws, and a
                        // non-number throws NumberFormatException.
                        intent.putExtra("id", Integer.parseInt(slot.domain.split("-")[1]));
                    } else {
                        // The card string needs at least four "@@" parts, or card[3] throws.
                        String[] card = slot.domain.split("@@");
                        intent = new Intent(slot, Scratcher.class);
                        intent.putExtra("name", card[0]);
                        intent.putExtra("image", card[1]);
                        intent.putExtra("coord", card[2]);
                        intent.putExtra("id", card[3]);
                        intent.putExtra("exit", 1);
                    }
                    slot.startActivity(intent);
                }
            }
            // Codes other than 10 to 13 fall here too and do nothing.
            return;
        }
        slot.resultLauncher.launch(intent, null);
    }
}
