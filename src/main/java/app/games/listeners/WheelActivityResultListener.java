/*
 * Handles the result of an activity launched from Wheel, using the card string the Wheel kept.
 * Codes 11 and 12 clear the cached scratcher_cat entry and, when the returned intent has btn true,
 * open ScratcherCat or Scratcher from parts of card; every path then sets card to null.
 */
package app.games.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.listeners.SessionCache;

import com.syvatia.zed.games.Scratcher;
import com.syvatia.zed.games.ScratcherCat;
import com.syvatia.zed.games.Wheel;

public final class WheelActivityResultListener implements ActivityResultCallback<ActivityResult> {
    public final Wheel wheel;

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        int requestCode = activityResult.getResultCode();
        Intent resultIntent = activityResult.getData();
        if (requestCode == 11) {
            SessionCache.dataCache.put("scratcher_cat", null);
            if (resultIntent != null && resultIntent.getBooleanExtra("btn", false)) {
                Intent intent = new Intent(wheel, ScratcherCat.class);
                // The id is the second '-' part of card parsed as an int: "x-5" gives 5; a
                // non-numeric part throws NumberFormatException.
                intent.putExtra("id", Integer.parseInt(wheel.card.split("-")[1]));
                wheel.startActivity(intent);
            }
        } else if (requestCode == 12) {
            SessionCache.dataCache.put("scratcher_cat", null);
            if (resultIntent != null && resultIntent.getBooleanExtra("btn", false)) {
                // card holds at least four "@@"-separated fields, read in the order name, image,
                // coord, id.
                String[] split = wheel.card.split("@@");
                Intent intent = new Intent(wheel, Scratcher.class);
                intent.putExtra("name", split[0]);
                intent.putExtra("image", split[1]);
                intent.putExtra("coord", split[2]);
                intent.putExtra("id", split[3]);
                intent.putExtra("exit", 1);
                wheel.startActivity(intent);
            }
        }
        wheel.card = null;
    }

    public WheelActivityResultListener(Wheel wheel) {
        this.wheel = wheel;
    }
}
