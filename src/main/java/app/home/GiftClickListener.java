/*
 * Click handler that starts a new Gift activity from Home with a plain intent on every tap.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.account.Gift;

public final class GiftClickListener implements View.OnClickListener {
    public final Home home;

    public GiftClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        home.startActivity(new Intent(home, Gift.class));
    }
}
