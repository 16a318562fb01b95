package app.api;

import android.view.ViewTreeObserver;

public class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BubbleGameView view;

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.loadScores();
    }

    public ViewLayoutListener(BubbleGameView view) {
        this.view = view;
    }
}
