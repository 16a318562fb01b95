/*
 * Fragment that shows offer entries in a two-column grid and opens APIOffers for a tapped entry.
 * onCreateView inflates the layout, keeps the recycler view and hides the host activity's progress
 * bar. onViewCreated then turns a JSON array read from ConfigStore into string maps, stores them
 * in items and attaches the inner adapter. The adapter and its holders read the fragment's items
 * and context fields directly, so both must be set before the adapter is attached.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatia.zed.R;
import com.syvatia.zed.offers.APIOffers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ConfigStore;

import org.json.JSONArray;
import org.json.JSONObject;

public class OffersListFragment extends Fragment {

    public Context context;
    public RecyclerView recyclerView;

    /**
     * Rows of the grid. Set once in onViewCreated and read by the adapter for counting, binding
     * and clicks.
     */
    public ArrayList<HashMap<String, String>> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        final View view = inflater.inflate(R.layout.offers_list, container, false);
        // recyclerView is assigned only when both context and activity are present. onViewCreated
        // uses it without a check, so it depends on this branch having run.
        if (context != null && getActivity() != null) {
            recyclerView = view.findViewById(R.id.offers_list_recyclerView);
            // The progress bar belongs to the host activity's layout, not the fragment's, so it is
            // found through getActivity.
            getActivity().findViewById(R.id.offers_progressBar).setVisibility(View.GONE);
        }
        return view;
    }

    public class OffersGridAdapter extends RecyclerView.Adapter {

        public final LayoutInflater inflater;

        public OffersGridAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        public class OffersGridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView titleView, descView;
            public ImageView imageView;

            public OffersGridHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.offers_sdk_grid_titleView);
                descView = itemView.findViewById(R.id.offers_sdk_grid_descView);
                imageView = itemView.findViewById(R.id.offers_sdk_grid_imageView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // The row's "id" and "title" entries become extras. The row is chosen by the
                // position the holder has at the moment of the tap.
                Intent i = new Intent(context, APIOffers.class);
                i.putExtra("id", items.get(position).get("id"));
                i.putExtra("title", items.get(position).get("title"));
                startActivity(i);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final OffersGridHolder holder = (OffersGridHolder) viewHolder;
            final String name = items.get(position).get("name");
            // Only rows with a "name" entry are bound; for other rows the holder's views are left
            // as they were.
            if (name != null) {
                holder.titleView.setText(items.get(position).get("title"));
                holder.descView.setText(items.get(position).get("desc"));
                // Image
                final String path = items.get(position).get("image");
                final RequestCreator request = Picasso.get().load(path);
                request.placeholder(R.drawable.anim_loading);
                request.into(holder.imageView, null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = inflater.inflate(R.layout.offers_sdk_grid, parent, false);
            return new OffersGridHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Two items per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Parse the stored JSON array into item maps; any failure leaves the list as built so far
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        try {
            // A null lookup skips parsing and leaves the grid empty.
            String json = ConfigStore.lookup(ConfigStore.STRINGS[26]);
            if (json != null) {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    HashMap<String, String> map = new HashMap<>();
                    JSONObject object = array.getJSONObject(i);
                    String[] keys = ConfigStore.STRINGS;
                    // The values under keys 8 and 3 keep their keys, while the values read under
                    // keys 4, 14 and 34 are stored under keys 13, 7 and 35. getString throws when
                    // a key is missing, which stops parsing at that object.
                    map.put(keys[8], object.getString(keys[8]));
                    map.put(keys[3], object.getString(keys[3]));
                    map.put(keys[13], object.getString(keys[4]));
                    map.put(keys[7], object.getString(keys[14]));
                    map.put(keys[35], object.getString(keys[34]));
                    list.add(map);
                }
            }
        } catch (Exception ignored) {
        }
        // items is assigned before the adapter is created, because getItemCount reads it when the
        // grid lays out.
        items = list;
        final OffersGridAdapter adapter = new OffersGridAdapter(context);
        recyclerView.setAdapter(adapter);
    }
}
