/*
 * Handles each result returned to Home's resultLauncher. It branches on the requestCode field that
 * Home set before the launch, not on anything carried in the result. That field must be set before
 * launching, as HomePlayClickListener does with 97, or the result is read by the wrong branch.
 */
package app.home;

import androidx.activity.result.ActivityResultCallback;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.syvatia.zed.Home;
import com.syvatia.zed.account.Login;

import java.util.HashMap;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.listeners.SessionCache;

public final class HomeResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Home home;

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        final int resultCode = activityResult.getResultCode();
        if (home.requestCode == 99) {
            // For requestCode 99 the result code is a count. 0 hides the badge, 1 to 9 are shown
            // as that number, and anything above 9, such as 12, shows 9+.
            if (resultCode == 0) {
                home.badge.setVisibility(View.GONE);
                home.badge.clearAnimation();
                return;
            }
            if (resultCode > 9) {
                home.badge.setText("9+");
            } else {
                home.badge.setText(String.valueOf(resultCode));
            }
            home.badge.setVisibility(View.VISIBLE);
            // Clearing first makes the badge animation restart from the beginning on each new
            // result.
            home.badge.clearAnimation();
            home.badge.startAnimation(home.badgeAnimation);
        } else if (home.requestCode == 97) {
            if (resultCode == 10) {
                home.tournamentBanner.setVisibility(View.GONE);
            }
        } else if (home.requestCode == 96 && resultCode == 9) {
            // Logged out: drop cached data and stored session, then go to login
            SessionCache.listCache = new HashMap<>();
            SessionCache.dataCache = new HashMap<>();
            final String[] strings = DeviceIdHelper.stringTable;
            EncryptedPrefs.removeSetting(home, strings[37]);
            EncryptedPrefs.removeSetting(home, strings[15]);
            home.startActivity(new Intent(home, Login.class));
            // Finishing Home after starting Login keeps the back button from returning to the
            // logged-out Home.
            home.finish();
        }
    }

    public HomeResultCallback(Home home) {
        this.home = home;
    }
}
