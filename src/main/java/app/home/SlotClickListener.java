/*
 * Click handler that starts the slot game activity from Home on each tap, without waiting for a
 * result.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.Home;
import com.syvatia.zed.games.Slot;

public final class SlotClickListener implements View.OnClickListener {
    public final Home home;

    public SlotClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        home.startActivity(new Intent(home, Slot.class));
    }
}
