/*
 * Shows a server-supplied list of offers for the offer wall id passed in the launching intent.
 * onCreate reads the id and optional title and sets up a vertical RecyclerView and progress bar.
 * It then fills static ApiSession fields from ConfigStore, preferences and DeviceIdHelper. Finally
 * it posts a request whose response passes through MessageResponseHandler to an AdConfigLoader
 * built with an APIOffersResponseHandler for this activity. ApiOfferAdapter binds each offer, a
 * map of string fields, to a row and opens its "url" value on tap.
 */
package com.syvatia.zed.offers;

import app.network.RequestQueueProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.AdConfigLoader;
import app.api.core.ApiSession;
import app.api.ConfigStore;
import app.api.DeviceIdHelper;
import app.api.MessageResponseHandler;
import app.api.NoOpErrorListener;
import app.api.StringParamsRequest;
import app.api.ControlFlags;

import app.offers.ui.APIOffersCloseListener;
import app.offers.ui.APIOffersResponseHandler;

import app.ui.UiUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.appcompat.app.AppCompatActivity;

public class APIOffers extends AppCompatActivity {

    public RecyclerView list;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.offers_api);
        Bundle extras = getIntent().getExtras();
        String id = extras.getString("id");
        // A missing id closes the activity at once, and the return keeps the rest of setup from
        // running.
        if (id == null) {
            finish();
            return;
        }
        String title = extras.getString("title");
        if (title != null) ((TextView) findViewById(R.id.offers_api_title)).setText(title);
        list = findViewById(R.id.offers_api_recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        progressBar = findViewById(R.id.offers_api_progressBar);
        String domain = getString(R.string.domain_name);
        APIOffersResponseHandler handler = new APIOffersResponseHandler(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Values are picked from ApiSession.strings by fixed index; the same array also supplies
        // the preference key, the failure message and the URL suffix below.
        String[] keys = ApiSession.strings;
        ApiSession.userValue = ConfigStore.lookup(keys[6]);
        ApiSession.deviceValue = DeviceIdHelper.getDeviceId(this);
        ApiSession.keyValue = ConfigStore.lookup(keys[11]);
        ApiSession.regionValue = prefs.getString(keys[9], "");
        String numberValue = ConfigStore.lookup(keys[3]);
        // A missing stored value counts as zero; a non-numeric one makes Integer.parseInt throw
        // NumberFormatException, which nothing here catches.
        ApiSession.rewardMultiplier = Integer.parseInt(numberValue == null ? "0" : numberValue);
        AdConfigLoader loader = new AdConfigLoader(this, id, handler);
        int mode = ControlFlags.value;
        String token = DeviceIdHelper.getToken(this);
        // With no token the loader gets a failure with code -1 first; if the mode flag is also
        // set, the request below is still sent, so both paths run.
        if (token == null) {
            loader.onFailure(-1, keys[7]);
        }
        // without a token the request is only sent when the mode flag is set
        if (token != null || mode != 0) {
            // The URL is the domain string resource with keys[2] appended; the token is passed as
            // is, which may be null when the mode flag let the request through.
            StringParamsRequest request = new StringParamsRequest(1, domain + keys[2],
                new MessageResponseHandler(loader), new NoOpErrorListener(), token);
            RequestQueueProvider.getInstance(getApplicationContext()).add(request);
        }
        findViewById(R.id.offers_api_close).setOnClickListener(new APIOffersCloseListener(this));
    }

    /**
     * Keeps the caller's list by reference, so getItemCount and binding always follow that list's
     * current contents.
     */
    public static class ApiOfferAdapter extends RecyclerView.Adapter<APIOffers.ApiOfferAdapter.OfferViewHolder> {

        public final LayoutInflater inflater;
        public final ArrayList<HashMap<String, String>> items;
        public final int layoutId;
        public final Context context;

        @NonNull @Override public APIOffers.ApiOfferAdapter.OfferViewHolder
            onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(layoutId, parent, false);
            return new APIOffers.ApiOfferAdapter.OfferViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull OfferViewHolder holder, int positon) {
            // Each row reads the "title", "desc", "amount" and "image" keys of the map at its
            // position; a missing key gives null.
            holder.titleView.setText(items.get(positon).get("title"));
            holder.descView.setText(items.get(positon).get("desc"));
            holder.amountView.setText(items.get(positon).get("amount"));
            RequestCreator creator = Picasso.get()
                .load(items.get(positon).get("image"));
            // Picasso shows the loading animation while fetching and falls back to the gray color
            // if the image fails; the null callback means nothing runs on completion.
            creator.placeholder(R.drawable.anim_loading);
             creator.error(R.color.gray);
            creator.into(holder.imageView, null);

        }

        public ApiOfferAdapter(Context context, ArrayList<HashMap<String, String>> items,
            int rowLayoutId){
            inflater = LayoutInflater.from(context);
            this.items = items;
            this.layoutId = rowLayoutId;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Declared as an inner class so the click handler can reach the adapter's items and
         * context.
         */
        public class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView titleView;
            public TextView descView;
            public TextView amountView;
            public ImageView imageView;

            public OfferViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.offers_api_list_titleView);
                descView = view.findViewById(R.id.offers_api_list_descView);
                amountView = view.findViewById(R.id.offers_api_list_amountView);
                imageView = view.findViewById(R.id.offers_api_list_imageView);
                view.setOnClickListener(this);
            }

            /**
             * getAdapterPosition gives the row's current index, so the opened url belongs to the
             * item now bound to this view.
             */
            @Override public void onClick(View v) {
                UiUtils.openUrl(context, items.get(this.getAdapterPosition()).get("url"));
            }
        }
    }

}
