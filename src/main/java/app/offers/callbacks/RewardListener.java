/*
 * Sets Offers.refreshBalance when a rewarded AdMob ad grants its reward. One shared INSTANCE is
 * enough because the listener keeps no state and ignores the reward item.
 */
package app.offers.callbacks;

import com.syvatia.zed.offers.Offers;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardListener implements OnUserEarnedRewardListener {
    public static final RewardListener INSTANCE = new RewardListener();

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        Offers.refreshBalance = true;
    }
}
