/*
 * Turns a JSON array of web offers into grid cards whose links open in Surf. onCreateView caches
 * the context and RecyclerView and hides the host's progress bar. onViewCreated gathers the
 * country and carrier from ConfigStore lookups, the language from default shared preferences, and
 * the stored device value. It uses them to fill each offer's URL template, and stores the
 * resulting maps in the shared offers field before attaching the adapter. A tap passes the chosen
 * offer's "url" to Surf.
 */
package app.offers.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatia.zed.R;
import com.syvatia.zed.helper.Surf;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ConfigStore;
import app.api.DeviceIdHelper;
import app.api.StatsReporter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds offer cards from the JSON array at ConfigStore.STRINGS[24], filling each offer URL with
 * country, language, carrier and device id; tapping a card opens that URL in Surf.
 */
public class WebOffersListFragment extends Fragment {

    /**
     * Always assigned in onViewCreated, even after a parse failure, so the adapter never sees null
     * here.
     */
    public ArrayList<HashMap<String, String>> offers;
    public Context context;
    public RecyclerView offersList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        offersList.setLayoutManager(new GridLayoutManager(context, 2));
        HashMap<String, String> cacheHelper = ConfigStore.cache;
        // Default preferences of the application context; the language falls back to "" when
        // unset.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Read once per view creation. A nonzero value stops the loop below after one card, so a
        // five-offer array yields a single card.
        int debugFlag = StatsReporter.debugFlag;
        // Either lookup may return null; the URL step below turns a null into an empty string.
        String userCountry = ConfigStore.lookup(ConfigStore.STRINGS[25]);
        String userId = DeviceIdHelper.getStoredValue(context);
        String userCarrier = ConfigStore.lookup(ConfigStore.STRINGS[27]);
        String userLang = prefs.getString(ConfigStore.STRINGS[0], "");
        // Built locally and published only after the loop, so the adapter sees the finished list.
        ArrayList<HashMap<String, String>> pubOffers = new ArrayList<>();
        try {
            String offerStr = ConfigStore.lookup(ConfigStore.STRINGS[24]);
            // A null lookup skips parsing entirely and leaves an empty grid.
            if (offerStr != null) {
                JSONArray offersArray = new JSONArray(offerStr);
                for (int i = 0; i < offersArray.length(); i++) {
                    HashMap<String, String> listItem = new HashMap<>();
                    // getJSONObject and getString throw JSONException when an element or key is
                    // missing. That ends the loop, but the offers added before it are kept.
                    JSONObject newOffers = offersArray.getJSONObject(i);

                    // Card keys are copied from the JSON object. Two of them take their values
                    // from JSON keys at different indices, 33 and 19.
                    listItem.put(ConfigStore.STRINGS[3], newOffers.getString(ConfigStore.STRINGS[3]));
                    listItem.put(ConfigStore.STRINGS[4], newOffers.getString(ConfigStore.STRINGS[4]));
                    listItem.put(ConfigStore.STRINGS[32], newOffers.getString(ConfigStore.STRINGS[33]));
                    listItem.put(ConfigStore.STRINGS[12], newOffers.getString(ConfigStore.STRINGS[19]));

                    // String.replace substitutes every occurrence; an unset country or carrier
                    // removes its placeholder, as an unset language does.
                    String offerUrl = newOffers.getString(ConfigStore.STRINGS[6]);

                    // fill the placeholders of the offer URL
                    offerUrl = offerUrl.replace(ConfigStore.STRINGS[23], userCountry == null ? "" : userCountry)
                            .replace(ConfigStore.STRINGS[29], userLang)
                            .replace(ConfigStore.STRINGS[36], userCarrier == null ? "" : userCarrier)
                            .replace(ConfigStore.STRINGS[20], userId);
                    // The filled URL is stored under the card key that the click handler later
                    // reads.
                    listItem.put(ConfigStore.STRINGS[16], offerUrl);
                    pubOffers.add(listItem);

                    // Placed after add, so the first offer is still kept when the flag is set.
                    if (debugFlag != 0) {
                        break;
                    }
                }
            }
        } catch (Exception ignore) {
        }

        offers = pubOffers;

        WebOffersAdapter adAdapter = new WebOffersAdapter(context);
        offersList.setAdapter(adAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View view = inflater.inflate(R.layout.offers_list, container, false);
        // offersList stays unset unless both context and activity exist.
        if (context != null && getActivity() != null) {
            offersList = view.findViewById(R.id.offers_list_recyclerView);
            getActivity().findViewById(R.id.offers_progressBar).setVisibility(View.GONE);
        }
        return view;
    }

    public class WebOffersAdapter extends RecyclerView.Adapter {

        public final LayoutInflater inflater;

        public WebOffersAdapter(Context ctx) {
            // Unlike the SDK adapters, only an inflater is kept, because the URL already carries
            // the user value.
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getItemCount() {
            // Equals the number of JSON elements parsed before the loop ended.
            return offers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WebOfferViewHolder offerHolder = (WebOfferViewHolder) holder;
            // Only entries with a "name" get their title, description and image set.
            if (offers.get(position).get("name") != null) {
                offerHolder.titleView.setText(offers.get(position).get("title"));
                offerHolder.descView.setText(offers.get(position).get("desc"));

                RequestCreator loadRequest = Picasso.get().load(offers.get(position).get("image"));
                // The loading drawable shows until Picasso delivers the image.
                loadRequest.placeholder(R.drawable.anim_loading);
                loadRequest.into(offerHolder.imageView, null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The card layout is shared with the SDK offer grids.
            View itemView = inflater.inflate(R.layout.offers_sdk_grid, parent, false);
            return new WebOfferViewHolder(itemView);
        }

        public class WebOfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView titleView;
            public TextView descView;
            public ImageView imageView;

            public WebOfferViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.offers_sdk_grid_titleView);
                descView = view.findViewById(R.id.offers_sdk_grid_descView);
                imageView = view.findViewById(R.id.offers_sdk_grid_imageView);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Position is taken when the card is tapped, then used to fetch that entry's
                // "url".
                int position = getAdapterPosition();
                String webAddress = offers.get(position).get("url");
                // Surf receives the address as the "url" extra; no user extra is added, because
                // the URL already holds the device value.
                startActivity(new Intent(context, Surf.class).putExtra("url", webAddress));
            }

        }
    }
}
