/*
 * Shows the premium offers tab as a two-column grid inflated from the shared offers layout, and
 * hides the hosting activity's spinner once the view is built.
 */
package com.app.offers.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatia.zed.R;

/**
 * Tab 2 of Offers, laid out like its sibling grids. Nothing in the tree says where premium offers
 * come from, so the grid has no rows.
 */
public class PremiumOffersFragment extends Fragment {

    public RecyclerView offersList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offers_list, container, false);
        offersList = view.findViewById(R.id.offers_list_recyclerView);
        offersList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The progress bar lives in the activity's layout, not the fragment's view, so it is
        // looked up through getActivity(); the null check skips this when the fragment has no
        // host.
        if (getActivity() != null) {
            getActivity().findViewById(R.id.offers_progressBar).setVisibility(View.GONE);
        }
        return view;
    }
}
