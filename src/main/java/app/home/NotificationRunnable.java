/*
 * Decides which message screen Home shows, reading Home's shared preferences. A stored push
 * message set opens the push screen. Otherwise, if the global-message flag is on (it counts as on
 * when unset) and a title is stored, the global message screen opens with id, title and body,
 * using a fade transition.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.syvatia.zed.Home;
import com.syvatia.zed.helper.GlobalMsg;
import com.syvatia.zed.helper.PushMsg;

public final class NotificationRunnable implements Runnable {
    public final Home home;

    public NotificationRunnable(Home home) {
        this.home = home;
    }

    @Override
    public final void run() {
        Activity activity = home;
        if (Home.prefs.getStringSet("push_msg", null) != null) {
            Toast.makeText(activity, "set available", Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(activity, PushMsg.class));
        } else if (Home.prefs.getBoolean("g_msg", true)) {
            String title = Home.prefs.getString("g_title", "");
            // An empty or missing title means there is nothing to show, so no screen opens.
            if (!title.isEmpty()) {
                Intent intent = new Intent(activity, GlobalMsg.class);
                intent.putExtra("id", Home.prefs.getString("gmid", "none"));
                intent.putExtra("title", title);
                intent.putExtra("info", Home.prefs.getString("g_desc", "Empty message body."));
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }
}
