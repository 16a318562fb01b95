/*
 * Makes an on-screen back control in JigsawpuzzleCat call the activity's onBackPressed, so it
 * follows the same path as the system back key.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.JigsawpuzzleCat;

public final class JigsawpuzzleCatBackClickListener implements View.OnClickListener {
    private final JigsawpuzzleCat jigsawpuzzleCat;

    public JigsawpuzzleCatBackClickListener(JigsawpuzzleCat jigsawpuzzleCat) {
        this.jigsawpuzzleCat = jigsawpuzzleCat;
    }

    @Override
    public final void onClick(View v) {
        jigsawpuzzleCat.onBackPressed();
    }
}
