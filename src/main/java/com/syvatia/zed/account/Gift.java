/*
 * Lists gift and payout options grouped into tabs and sends a chosen option to the server with the
 * value the user enters. onCreate builds the list, a reusable gift dialog and a loading dialog,
 * then loadGifts requests the catalogue; LoadListener splits the reply into groups, one tab each,
 * and clicks the first tab. Picking an option calls openGift, which marks it selected, stores its
 * id and type and opens the dialog, whose submit listener receives this activity. Each request
 * shows loadingDialog, and each listener callback dismisses it first.
 */
package com.syvatia.zed.account;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.account.listeners.GiftCloseListener;
import app.account.listeners.GiftDismissCallback;
import app.account.listeners.GiftDismissClickListener;
import app.account.listeners.GiftSendCallback;
import app.account.listeners.GiftSubmitListener;
import app.account.listeners.GiftTabClickListener;
import app.account.listeners.HistoryClickListener;
import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.GiftListHandler;
import app.api.SubmitResultHandler;
import app.api.ResultListenerAdapter;
import app.ui.UiUtils;

/**
 * Gift cards and payouts: one tab per gift group, its options in a list; an option opens the gift
 * dialog that asks for the address the gift goes to.
 */
public class Gift extends AppCompatActivity {
    /**
     * Built once in onCreate and reused; openGift clears its input and message before every show.
     */
    public Dialog giftDialog;
    /**
     * Retry dialog shared by load and send failures, handed back to showRetryDialog each time.
     */
    public Dialog dialog;
    public Dialog loadingDialog;
    public GiftAdapter adapter;
    /**
     * One inner list per tab, indexed by the number each tab's GiftTabClickListener receives;
     * replaced on every successful load.
     */
    public ArrayList<ArrayList<HashMap<String, String>>> groups = new ArrayList<>();
    public LinearLayout tabs;
    public EditText input;
    public TextView messageView;
    /**
     * Set by openGift from the option's "type", like giftId from its "id"; Gift itself reads
     * neither.
     */
    public String inputType;
    public String giftId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_gift);
        tabs = findViewById(R.id.gift_tabs);
        RecyclerView list = findViewById(R.id.gift_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GiftAdapter();
        list.setAdapter(adapter);
        findViewById(R.id.gift_close).setOnClickListener(new GiftCloseListener(this));
        findViewById(R.id.gift_history).setOnClickListener(new HistoryClickListener(this));

        giftDialog = new Dialog(this);
        giftDialog.setContentView(R.layout.account_gift_dialog);
        input = giftDialog.findViewById(R.id.gift_dialog_input);
        messageView = giftDialog.findViewById(R.id.gift_dialog_message);
        giftDialog.findViewById(R.id.gift_dialog_submit).setOnClickListener(new GiftSubmitListener(this, messageView));
        giftDialog.findViewById(R.id.gift_dialog_close).setOnClickListener(new GiftDismissClickListener(this));
        loadingDialog = UiUtils.createLoadingDialog(this);
        loadGifts();
    }

    public void loadGifts() {
        loadingDialog.show();
        EncryptedPrefs.requestText(this, getString(R.string.domain_name) + DeviceIdHelper.stringTable[26],
                DeviceIdHelper.getToken(this), new GiftListHandler(new LoadListener()));
    }

    public void sendGift(String giftId, String value) {
        loadingDialog.show();
        // The url is the domain, a fixed segment, the gift id, a second fixed segment and the
        // entered value; Uri.encode escapes the value, e.g. "a b&c" becomes "a%20b%26c", so spaces
        // and "&" stay part of the value.
        String url = getString(R.string.domain_name) + DeviceIdHelper.stringTable[28] + giftId
                + DeviceIdHelper.stringTable[29] + Uri.encode(value);
        // SendListener keeps the id and value so a retry can resend the same gift.
        EncryptedPrefs.requestText(this, url, DeviceIdHelper.getToken(this), new SubmitResultHandler(new SendListener(giftId, value)));
    }

    public void openGift(HashMap<String, String> item) {
        // The selection holds only the chosen item; the full refresh re-binds every row so the
        // previous choice loses its highlight.
        adapter.selection.clear();
        adapter.selection.add(item);
        adapter.notifyDataSetChanged();
        giftId = item.get("id");
        inputType = item.get("type");
        // Cleared so nothing typed or shown for a previous option carries over.
        input.setText("");
        messageView.setText("");
        giftDialog.show();
    }

    public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<HashMap<String, String>> items = new ArrayList<>();
        public ArrayList<HashMap<String, String>> selection = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.account_gift_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final HashMap<String, String> item = items.get(position);
            ((TextView) holder.itemView).setText(item.get("text"));
            // contains compares maps by content, so a map equal to the chosen one in another group
            // also shows as selected.
            holder.itemView.setSelected(selection.contains(item));
            // A new listener on each bind, capturing this row's item, so a recycled view opens the
            // item it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGift(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public class LoadListener extends ResultListenerAdapter {
        public final Gift outer = Gift.this;

        /** One row per gift group, its options under "0", "1"...; the last row holds the extras. */
        @Override
        public void onList(ArrayList<HashMap<String, String>> rows) {
            // Dismissed first so the loading dialog closes even when no tabs are built.
            loadingDialog.dismiss();
            // Only entries 0, 5, 6 and 22 of this table are used below.
            String[] keys = GiftListHandler.keys;
            // A fresh list and an emptied tab bar, so a reload starts from nothing.
            groups = new ArrayList<>();
            tabs.removeAllViews();
            // Every row but the last becomes a tab: with 4 rows, rows 0 to 2 get tabs and row 3 is
            // skipped.
            for (HashMap<String, String> row : rows.subList(0, rows.size() - 1)) {
                ArrayList<HashMap<String, String>> group = new ArrayList<>();
                // Options are read under "0", "1", "2"... up to the first missing key, so with
                // "0", "1" and "3" only two options are read.
                for (int j = 0; row.containsKey(String.valueOf(j)); j++) {
                    // Splits at the first keys[6] only, with the separator taken literally through
                    // Pattern.quote; the part before it becomes the id.
                    String[] part = row.get(String.valueOf(j)).split(Pattern.quote(keys[6]), 2);
                    HashMap<String, String> item = new HashMap<>();
                    item.put("id", part[0]);
                    // Text is what follows the separator; with no separator the array has one
                    // part, so id and text are the same string. Each keys[0] becomes two spaces.
                    item.put("text", part[part.length - 1].replace(keys[0], "  "));
                    // Every option in a group takes the group row's keys[5] value as its type.
                    item.put("type", row.get(keys[5]));
                    group.add(item);
                }
                TextView tab = (TextView) getLayoutInflater().inflate(R.layout.account_gift_item, tabs, false);
                tab.setText(row.get(keys[22]));
                // groups.size() is read before this group is added, so it equals the tab's
                // position: the first tab gets 0.
                tab.setOnClickListener(new GiftTabClickListener(outer, groups.size()));
                tabs.addView(tab);
                groups.add(group);
            }
            if (!groups.isEmpty()) {
                // Runs the first tab's listener as if tapped, so the screen opens on group 0.
                tabs.getChildAt(0).performClick();
            }
        }

        @Override
        public void onFailure(int code, String message) {
            loadingDialog.dismiss();
            // -9 offers a retry dialog whose callback receives this listener; other codes show the
            // server message in a toast.
            if (code == -9) {
                dialog = UiUtils.showRetryDialog(dialog, outer, new GiftDismissCallback(this));
            } else {
                Toast.makeText(outer, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    public class SendListener extends ResultListenerAdapter {
        public final Gift outer = Gift.this;
        public final String giftId;
        public final String value;

        public SendListener(String giftId, String value) {
            this.giftId = giftId;
            this.value = value;
        }

        @Override
        public void onSuccess(String message) {
            // Both dialogs close on success, and the server message goes to a toast.
            loadingDialog.dismiss();
            giftDialog.dismiss();
            Toast.makeText(outer, message, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(int code, String message) {
            loadingDialog.dismiss();
            if (code == -9) {
                // The callback gets the same id and value, so a retry resends exactly what failed.
                dialog = UiUtils.showRetryDialog(dialog, outer, new GiftSendCallback(this, giftId, value));
            } else {
                // Other failures show the server message in the gift dialog, which stays open with
                // the entered value.
                messageView.setText(message);
            }
        }
    }
}
