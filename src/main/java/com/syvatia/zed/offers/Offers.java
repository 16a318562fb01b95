/*
 * Hosts five offer pages in a ViewPager2 with matching tabs, and shows the balance kept in the
 * static Home.balance. The fragments are built once in the constructor and handed out by position
 * to the pager adapter. TabLayoutMediator links the tabs to the pages through
 * OffersCallbackListener. loadBalance fetches the profile and writes its balance back to
 * Home.balance and the view. onPostResume runs that load when refreshBalance is set, and otherwise
 * re-shows the stored value.
 */
package com.syvatia.zed.offers;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.syvatia.zed.Home;
import com.syvatia.zed.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.ResultListenerAdapter;

import app.offers.ui.OffersCallbackListener;
import app.offers.ui.OffersCloseListener;
import app.offers.ui.OffersListFragment;
import app.offers.ui.OffersRefreshListener;
import app.offers.ui.OffersStartYtListener;
import com.app.offers.ui.PremiumOffersFragment;
import app.offers.ui.SdkOffersListAltFragment;
import app.offers.ui.SdkOffersListFragment;
import app.offers.ui.WebOffersListFragment;

import androidx.appcompat.app.AppCompatActivity;

public class Offers extends AppCompatActivity {

    public TextView balanceView;
    public TextView balanceLabel;
    public ViewPager2 pager;
    /**
     * Static, so it can be set while another screen is in front; onPostResume clears it after one
     * reload.
     */
    public static boolean refreshBalance;
    public String[] tabTitles;
    /**
     * Blocks overlapping balance requests; it is set before sending and cleared in onProfile or
     * onFailure.
     */
    public boolean loadingBalance;
    public final Fragment[] fragments;

    /**
     * Array order is page order, so index 0 is the first tab.
     */
    public Offers() {
        fragments = new Fragment[]{
            new SdkOffersListFragment(), new SdkOffersListAltFragment(),
            new PremiumOffersFragment(),
            new OffersListFragment(),new WebOffersListFragment()
        };
    }

    /**
     * Back moves one page left, for example from page 3 to page 2. It leaves the activity only
     * from the first page.
     */
    @Override public void onBackPressed() {
        int i = pager.getCurrentItem();
        if (i == 0) super.onBackPressed();
        else pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.offers);
        balanceView = findViewById(R.id.offers_balView);
        balanceLabel = findViewById(R.id.offers_balText);
        balanceView.setText(Home.balance);
        OffersPagerAdapter adapter = new OffersPagerAdapter(this);
        pager =  findViewById(R.id.offers_viewPager);
        pager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.offers_tabLayout);
        // Five titles, listed in the same order as the fragments array.
        tabTitles = new String[]{
            getString(R.string.sdk_offerwalls),getString(R.string.video_offers),
            getString(R.string.premium_offers),getString(R.string.api_offerwalls),
            getString(R.string.web_offerwall)
        };
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout,pager,
            new OffersCallbackListener(this)
        );
        mediator.attach();
        findViewById(R.id.offers_go_video).setOnClickListener(new OffersStartYtListener(this));
        findViewById(R.id.offers_back).setOnClickListener(new OffersCloseListener(this));
        findViewById(R.id.offers_checkBal).setOnClickListener(new OffersRefreshListener(this));
    }

    public class OffersPagerAdapter extends FragmentStateAdapter {

        public OffersPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * Returns the instance made in the constructor rather than a new one, so only positions 0
         * to 4 are valid.
         */
        @Override public Fragment createFragment(int position) {
            return fragments[position];
        }

        @Override public int getItemCount() {
            return fragments.length;
        }
    }

    public final void loadBalance() {
        if(loadingBalance){
            return;
        }
        loadingBalance = true;
        DeviceIdHelper.sendRequest(this,
            getString(R.string.domain_name), Home.prefs, new ResultListenerAdapter() {
                @Override public void onProfile(HashMap<String, String> profile) {
                    Home.balance = profile.get("balance");
                    balanceLabel.setText(getString(R.string.balance));
                    balanceView.setText(Home.balance);
                    loadingBalance = false;
                }

                @Override public void onSuccess(String message) {
                    // Only marks a status change; loadingBalance is left as it is here.
                    Home.statusChanged = true;
                }

                @Override public void onFailure(int code, String message) {
                    balanceLabel.setText(getString(R.string.balance));
                    loadingBalance = false;
                }
            });
    }


    /**
     * If refreshBalance is true, it is cleared and one request is sent. If false, Home.balance is
     * shown again, since it may have changed while this screen was hidden.
     */
    @Override public void onPostResume() {
        if (refreshBalance) {
            refreshBalance = false;
            loadBalance();
        } else {
            balanceView.setText(Home.balance);
        }
        super.onPostResume();
    }
}
