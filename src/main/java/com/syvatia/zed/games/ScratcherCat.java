/*
 * Shows the scratch-card kinds as pages of a ViewPager2. Each page has a name and cost, a buy
 * button and one button per owned card. The row list comes from SessionCache under "scratcher_cat"
 * when present; otherwise finishCat requests it, and FinishRequestListener stores it in the cache
 * and passes it to show. show swaps the list into pages and items, refreshes the adapter and runs
 * the page setup runnable. The click and result listeners receive this activity and share its
 * fields.
 */
package com.syvatia.zed.games;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.JsonListResponseHandler;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.games.listeners.ScratcherCatActivityResultListener;
import app.games.listeners.ScratcherCatCloseClickListener;
import app.games.listeners.ScratcherCatHideProgressTask;
import app.games.listeners.ScratcherCatItemClickListener;
import app.games.listeners.ScratcherCatOkListener;
import app.games.listeners.ScratcherCatPageSetupRunnable;
import app.games.listeners.ScratcherCatScratcherClickListener;
import app.listeners.SessionCache;
import app.ui.UiUtils;
import app.util.StringDecoder;

/**
 * Scratch-card shop: a page per card kind ("name", "id", "cost", "bg", "coord") with a buy button
 * and the cards owned ("0".."n", "key@..."); a card opens in Scratcher. Extra "id": the kind to show.
 */
public class ScratcherCat extends AppCompatActivity {
    /**
     * One map per page; the adapter reads its size and entries, so it is replaced through show.
     */
    public ArrayList<HashMap<String, String>> pages = new ArrayList<>();
    /**
     * Starts as the same list object as pages, and show sets both to the new rows.
     */
    public ArrayList<HashMap<String, String>> items = pages;
    /**
     * currentPage follows the pager's selection, and pageIndex is the "id" extra, or 0 when it is
     * absent.
     */
    public int currentPage, pageIndex, selectedIndex, selectedId, balance, cost, count, requestState;
    public String scratchId, itemId;
    public TextView countView, titleView;
    public Dialog loadingDialog, progressDialog, purchaseDialog, confirmDialog;
    public ViewPager2 pager;
    public RecyclerView.Adapter<ItemHolder> adapter;
    public ActivityResultLauncher<Intent> scratcherLauncher;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game_scratcher_cat);
        loadingDialog = UiUtils.createLoadingDialog(this);
        progressDialog = UiUtils.createLoadingDialog(this);
        // progressDialog is shown at once, while show dismisses only loadingDialog; the failure
        // path also runs ScratcherCatHideProgressTask.
        progressDialog.show();
        pageIndex = getIntent().getIntExtra("id", 0);
        findViewById(R.id.game_scratcher_cat_close).setOnClickListener(new ScratcherCatCloseClickListener(this));
        scratcherLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScratcherCatActivityResultListener(this));
        pager = findViewById(R.id.game_scratcher_cat_pager);
        adapter = new RecyclerView.Adapter<ItemHolder>() {
            @NonNull
            @Override
            public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_scratcher_cat_page, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
                holder.bind(position);
            }

            @Override
            public int getItemCount() {
                // Counts the pages at call time, so notifyDataSetChanged after show sees the new
                // rows.
                return pages.size();
            }
        };
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Stored on every page change; nothing else in this class writes it.
                currentPage = position;
            }
        });
        // Unchecked cast: the cache entry under this key is the rows list that
        // FinishRequestListener.onList puts there.
        ArrayList<HashMap<String, String>> cached = (ArrayList<HashMap<String, String>>) SessionCache.dataCache.get("scratcher_cat");
        // A cached list skips the request entirely, so the pages show what was loaded earlier in
        // the session.
        if (cached != null) {
            show(cached);
        } else {
            finishCat();
        }
    }

    public void show(ArrayList<HashMap<String, String>> rows) {
        pages = rows;
        items = rows;
        // A whole-set refresh, since the list object itself was replaced.
        adapter.notifyDataSetChanged();
        loadingDialog.dismiss();
        new ScratcherCatPageSetupRunnable(this).run();
    }

    // Loads the card kinds and the cards owned.
    public void finishCat() {
        String domain = getString(R.string.domain_name);
        String url = StringDecoder.builder(domain).append(StatsReporter.stringTable[30]).toString();
        EncryptedPrefs.requestText(this, url, DeviceIdHelper.getToken(this), new JsonListResponseHandler(new FinishRequestListener(this), this, domain));
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public final ScratcherCat scratcherCat = ScratcherCat.this;
        public final Context context;

        public ItemHolder(View view) {
            super(view);
            context = view.getContext();
        }

        void bind(int position) {
            HashMap<String, String> page = pages.get(position);
            ((TextView) itemView.findViewById(R.id.sc_page_name)).setText(page.get("name") + "  (" + page.get("cost") + ")");
            // The buy listener gets the holder and the page position, not the row itself.
            itemView.findViewById(R.id.sc_page_buy).setOnClickListener(new ScratcherCatItemClickListener(this, position));
            LinearLayout cards = itemView.findViewById(R.id.sc_page_cards);
            // Holders are recycled, so the previous page's card buttons are removed before this
            // page's are added.
            cards.removeAllViews();
            // The index bound is the map's entry count minus 7. A map of 10 entries tries keys "0"
            // to "2", and one of 7 or fewer adds no button.
            for (int i = 0; i < page.size() - 7; i++) {
                String card = page.get(String.valueOf(i));
                // Numbered keys missing below the bound are skipped.
                if (card == null) continue;
                // A card string is split at each "@", and the part before the first one labels the
                // button, so "A1@x" gives the label "A1". The whole array goes to the listener.
                String[] parts = card.split("@");
                Button button = new Button(context);
                button.setText(parts[0]);
                button.setOnClickListener(new ScratcherCatScratcherClickListener(this, parts, position));
                cards.addView(button);
            }
        }
    }

    /**
     * Reply to ScratcherCat.finishCat: the card kinds with the cards owned ("0".."n"), kept in
     * SessionCache under "scratcher_cat". -9 offers a retry.
     */
    public static class FinishRequestListener extends ResultListenerAdapter {
        public final ScratcherCat scratcherCat;

        public FinishRequestListener(ScratcherCat scratcherCat) {
            this.scratcherCat = scratcherCat;
        }

        @Override
        public void onList(ArrayList<HashMap<String, String>> rows) {
            // Cached before showing, so a later opening of this screen in the session skips the
            // request.
            SessionCache.dataCache.put("scratcher_cat", rows);
            scratcherCat.show(rows);
        }

        @Override
        public void onFailure(int code, String message) {
            scratcherCat.loadingDialog.dismiss();
            new ScratcherCatHideProgressTask(scratcherCat).run();
            if (code == -9) {
                scratcherCat.confirmDialog = UiUtils.showRetryDialog(scratcherCat.confirmDialog, scratcherCat, new ScratcherCatOkListener(this));
                return;
            }
            // Any other failure only shows a toast; the pages keep whatever they were showing.
            Toast.makeText(scratcherCat, message, Toast.LENGTH_LONG).show();
        }
    }
}
