package app.api;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PuzzleShuffleTask implements Runnable {
    public final PuzzleBoard activity;

    public PuzzleShuffleTask(PuzzleBoard activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List tileOrder = activity.tileOrder;
        List<View> tileViews = activity.tileViews;
        ArrayList<Bitmap> tileBitmaps = activity.tileBitmaps;
        // Bitmap 0 is the preview, so each tile shows the bitmap after its position
        int position = 0;
        while (position < tileOrder.size()) {
            View view = tileViews.get((Integer) tileOrder.get(position));
            ((TextView) view.findViewById(R.id.game_imagepuzzle_item_text)).setText(String.valueOf(position));
            ImageView image = (ImageView) view.findViewById(R.id.game_imagepuzzle_item_image);
            position++;
            image.setImageBitmap(tileBitmaps.get(position));
        }

        activity.previewImage.setImageBitmap(activity.tileBitmaps.get(0));

        Collections.shuffle(activity.tileOrder);

        List<Float> tileXList = new ArrayList<>();
        List<Float> tileYList = new ArrayList<>();
        for (int i = 0; i < activity.tileViews.size(); i++) {
            View view = activity.tileViews.get(activity.tileOrder.indexOf(i));
            tileXList.add(view.getX());
            tileYList.add(view.getY());
        }
        for (int i = 0; i < activity.tileViews.size(); i++) {
            View view = activity.tileViews.get(i);
            view.setX(tileXList.get(i));
            view.setY(tileYList.get(i));
        }

        activity.emptyIndex = activity.tileOrder.indexOf(0);
        activity.setVisibility(View.VISIBLE);
        activity.loadingPanel.setVisibility(View.GONE);

        activity.isBusy = false;

        // Init countDown
        activity.progressBar.setMax(activity.timeLimit);
        activity.progressBar.setProgress(activity.timeLimit);
        activity.timer = new ProgressCountdownTimer(activity, activity.timeLimit, 1000L);
        activity.timer.start();
    }
}
