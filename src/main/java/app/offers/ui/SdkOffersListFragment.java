/*
 * Shows a two-column grid of offers taken from one ConfigStore entry and launches the activity an
 * offer names. In onCreateView the fragment keeps its context and RecyclerView and hides the
 * host's progress bar. onViewCreated then parses the offers into a shared field and only
 * afterwards attaches the adapter. The adapter binds each card from that list, and its holders
 * start an activity in the app's sdkoffers package, passing the device value and the full offer
 * map.
 */
package app.offers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ConfigStore;
import app.api.DeviceIdHelper;
import com.squareup.picasso.Picasso;

/**
 * Shows the offers parsed from ConfigStore.STRINGS[11] in a two-column grid; tapping a card starts
 * the activity named by that offer's "name" entry.
 */
public class SdkOffersListFragment extends Fragment {
    /**
     * Shared with the inner adapter and holders; each map holds one offer, keyed by strings such
     * as "title" and "name".
     */
    public ArrayList<HashMap<String, String>> offers;
    public Context context;
    public RecyclerView offersList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Relies on onCreateView having set offersList, which it does only when context and getActivity()
        // were both non-null.
        offersList.setLayoutManager(new GridLayoutManager(context, 2));
        // This must run before setAdapter, since the adapter's item count reads this field
        // directly.
        offers = ConfigStore.parseEntries(ConfigStore.STRINGS[11]);

        SdkOffersAdapter adAdapter = new SdkOffersAdapter(context);
        offersList.setAdapter(adAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached for the adapter and click handler, which run after this method has returned.
        context = getContext();
        View view = inflater.inflate(R.layout.offers_list, container, false);
        // Without an attached activity the RecyclerView reference is never taken, so offersList
        // remains null.
        if (context != null && getActivity() != null) {
            offersList = view.findViewById(R.id.offers_list_recyclerView);
            getActivity().findViewById(R.id.offers_progressBar).setVisibility(View.GONE);
        }
        return view;
    }

    public class SdkOffersAdapter extends RecyclerView.Adapter {

        public final LayoutInflater inflater;
        public final String packageName;
        public final String userId;

        /**
         * The package name and stored device value are captured once, so later clicks reuse them
         * without touching the context again.
         */
        public SdkOffersAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
            this.packageName = ctx.getPackageName();
            this.userId = DeviceIdHelper.getStoredValue(ctx);
        }

        @Override
        public int getItemCount() {
            // Entries without a "name" are counted too and show up as empty cells.
            return offers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SdkOfferViewHolder offerHolder = (SdkOfferViewHolder) holder;
            // An entry without "name" could not resolve to an activity class, so it is bound as a
            // blank card.
            if (offers.get(position).get("name") != null) {
                offerHolder.titleView.setText(offers.get(position).get("title"));
                offerHolder.descView.setText(offers.get(position).get("desc"));

                // A null callback leaves image load success or failure unobserved.
                Picasso.get().load(offers.get(position).get("image"))
                        .into(offerHolder.imageView, null);
            } else {
                offerHolder.titleView.setText("");
                offerHolder.descView.setText("");
                // Stops any image request still pending from this recycled holder's earlier offer
                // before the image is cleared.
                Picasso.get().cancelRequest(offerHolder.imageView);
                offerHolder.imageView.setImageDrawable(null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Shares the offers_sdk_grid card layout; the holder depends on its title, description
            // and image ids.
            View itemView = inflater.inflate(R.layout.offers_sdk_grid, parent, false);
            return new SdkOfferViewHolder(itemView);
        }

        public class SdkOfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView titleView;
            public TextView descView;
            public ImageView imageView;

            public SdkOfferViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.offers_sdk_grid_titleView);
                descView = view.findViewById(R.id.offers_sdk_grid_descView);
                imageView = view.findViewById(R.id.offers_sdk_grid_imageView);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                try {
                    // Taken at click time, so the index matches the adapter's current data.
                    int position = getAdapterPosition();
                    // offer activities live in the app's "sdkoffers" package, looked up by name
                    Class<?> offer = Class.forName(packageName + ".sdkoffers." + offers.get(position).get("name"));
                    // The class name is built as package + ".sdkoffers." + name; the offer map is
                    // put in the Intent as the Serializable "info" extra.
                    startActivity(new Intent(context, offer)
                            .putExtra("user", userId)
                            .putExtra("info", offers.get(position)));
                } catch (ClassNotFoundException ignore) {
                    // Raised when no class matches the built name; a long toast is the only
                    // response.
                    Toast.makeText(context, context.getString(R.string.class_not_found), Toast.LENGTH_LONG).show();
                }
            }

        }
    }
}
