/*
 * Confirms exit from Jigsawpuzzle: the exit dialog is dismissed before finish is called, so the
 * activity closes without its dialog still showing.
 */
package app.games.listeners;

import android.view.View;

import com.syvatia.zed.games.Jigsawpuzzle;

public final class JigsawDismissFinishClickListener implements View.OnClickListener {
    private final Jigsawpuzzle jigsawpuzzle;

    public JigsawDismissFinishClickListener(Jigsawpuzzle jigsawpuzzle) {
        this.jigsawpuzzle = jigsawpuzzle;
    }

    @Override
    public final void onClick(View v) {
        jigsawpuzzle.exitDialog.dismiss();
        jigsawpuzzle.finish();
    }
}
