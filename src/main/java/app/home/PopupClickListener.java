/*
 * Click handler that opens the popup notice through Home's result launcher, setting Home's
 * requestCode to 99 before the launch.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.helper.PopupNotif;

public final class PopupClickListener implements View.OnClickListener {
    public final Home home;
    public PopupClickListener(Home home) {
        this.home = home;
    }
    @Override
    public final void onClick(View view) {
        home.requestCode = 99;
        home.resultLauncher.launch(new Intent(home, PopupNotif.class), null);
    }
}
