/*
 * Waits for the board view's first global layout, unregisters itself so it fires only once, then
 * loads the scores.
 */
package app.api;

import android.view.ViewTreeObserver;

public class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final JigsawBoardView view;

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.loadScores();
    }

    public ViewLayoutListener(JigsawBoardView view) {
        this.view = view;
    }
}
