/*
 * Exit button handler for Home.
 */
package app.home;

import android.os.Build;
import android.view.View;

import com.syvatia.zed.Home;

public final class HomeExitListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        // finishAndRemoveTask exists only from API 21 and also removes the task from recents.
        // Older devices just finish the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            home.finishAndRemoveTask();
        } else {
            home.finish();
        }
    }

    public HomeExitListener(Home home) {
        this.home = home;
    }
}
