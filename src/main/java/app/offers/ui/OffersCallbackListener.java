package app.offers.ui;

import com.syvatia.zed.offers.Offers;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy;

/**
 * Names each tab of the Offers pager from Offers.tabTitles, index for index.
 */
public final class OffersCallbackListener implements TabConfigurationStrategy {
 public final Offers activity;

 public OffersCallbackListener(Offers activity) {
  this.activity = activity;
 }

 @Override
 public final void onConfigureTab(TabLayout.Tab tab, int position) {
  tab.setText(activity.tabTitles[position]);
 }
}
