/*
 * Click handler that forwards any click to the ImagepuzzleCat activity's onBackPressed, so the
 * button behaves like the back action.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.ImagepuzzleCat;

public final class ImagepuzzleBackListener implements View.OnClickListener {
    public final ImagepuzzleCat activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public ImagepuzzleBackListener(ImagepuzzleCat activity) {
        this.activity = activity;
    }
}
